/*
 * Events a home screen reports: two click hooks and a switch to a given module.
 */
package com.alsavo.commons.interfaces;

import com.alsavo.commons.config.DDModule;

public interface DDHomeEvent {
    void moduleLeftClick();

    void moduleRightClick();

    void switchModule(DDModule module);
}

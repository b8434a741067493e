/*
 * Fills every InjectByName field, across the target's class and its superclasses below Object,
 * with the view whose id resource name equals the field name. Access is forced so protected and
 * private fields work, and an access failure becomes IllegalStateException.
 */
package com.alsavo.baseui.utils;

import android.view.View;

import java.lang.reflect.Field;

public class Injection {
    public static void init2(Object target, View view) {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(InjectByName.class)) {
                    int id = view.getResources().getIdentifier(field.getName(), "id", view.getContext().getPackageName());
                    field.setAccessible(true);
                    try {
                        field.set(target, view.findViewById(id));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}

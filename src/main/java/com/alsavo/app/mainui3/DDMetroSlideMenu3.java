/*
 * Builds a vertical stack of text tiles, one per module in DDConfig.appConfig.modules and in that
 * order, each sized on the 320-wide design scale. A tap asks the host activity, through
 * DDHomeEvent, to switch to that tile's module.
 */
package com.alsavo.app.mainui3;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.interfaces.DDHomeEvent;

/**
 * The home menu: a tile per configured module. A tap switches the activity to that module.
 */
public class DDMetroSlideMenu3 extends Fragment {

    /**
     * Needs DDConfig.appConfig already set, as DDUIApplication.onCreate does at start, since it
     * iterates the modules directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout tiles = new LinearLayout(getActivity());
        tiles.setOrientation(LinearLayout.VERTICAL);
        for (final DDModule module : DDConfig.appConfig.modules) {
            TextView tile = new TextView(getActivity());
            tile.setText(module.title);
            tile.setTextColor(Color.WHITE);
            tile.setGravity(Gravity.CENTER);
            tile.setBackgroundResource(R.drawable.tile);
            // The host activity must implement DDHomeEvent; any other host makes this cast throw
            // on tap.
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DDHomeEvent) getActivity()).switchModule(module);
                }
            });
            // On a 360-pixel-wide screen the tile is 90*360/320 = 101.25, rounded to 101 pixels
            // tall, with a 9-pixel gap above.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DDScreenUtils.to320(90));
            params.topMargin = DDScreenUtils.to320(8);
            tiles.addView(tile, params);
        }
        return tiles;
    }
}

package com.selsalor.freepods.view.provider;

import com.selsalor.freepods.R;

/** The lite home-screen battery widget (layout battery_widget_lite), drawn like the full one. */
public class LiteWidgetProvider extends AirPodsWidgetProvider {

    @Override
    protected int getLayoutId() {
        return R.layout.battery_widget_lite;
    }
}

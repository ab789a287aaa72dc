package com.selsalor.freepods.view.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.selsalor.freepods.R;
import com.selsalor.freepods.util.Prefs;

/**
 * The home-screen battery widget (layout battery_widget). PodsService fills it with the levels;
 * drawing it here applies the panel opacity that MainActivity stores in widget_alpha (0-255).
 */
public class AirPodsWidgetProvider extends AppWidgetProvider {

    protected int getLayoutId() {
        return R.layout.battery_widget;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
        views.setInt(R.id.widgetBackground, "setImageAlpha", Prefs.Companion.getInt3("widget_alpha", 100));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}

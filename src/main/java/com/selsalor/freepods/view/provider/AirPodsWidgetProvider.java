package com.selsalor.freepods.view.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.selsalor.freepods.R;
import com.selsalor.freepods.util.Prefs;

/**
 * The home-screen battery widget (layout battery_widget). PodsService fills it with the levels;
 * every view pushed to it carries the panel opacity that MainActivity stores in widget_alpha (0-255).
 */
public class AirPodsWidgetProvider extends AppWidgetProvider {

    protected int getLayoutId() {
        return R.layout.battery_widget;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
        applyAlpha(views);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /** Sets the stored widget_alpha (default 100) on the views' background. */
    public static void applyAlpha(RemoteViews views) {
        views.setInt(R.id.widgetBackground, "setImageAlpha", Prefs.Companion.getInt("widget_alpha", 100));
    }
}

/*
 * Stand-in for the system's app widget service, the part of the home screen that takes the views
 * an app pushes for all widgets of one provider (AppWidgetManager.updateAppWidget(ComponentName,
 * RemoteViews)). Robolectric's AppWidgetManager has no service behind it and drops such pushes;
 * once installed, they reach the widgets placed with ShadowAppWidgetManager.createWidgets.
 */
package standin;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.android.internal.appwidget.IAppWidgetService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public final class WidgetHost {
    private WidgetHost() {
    }

    public static void install(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        Object service = Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
                new Class<?>[]{IAppWidgetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) args[0]), (RemoteViews) args[1]);
                        return null;
                    }
                    if (method.getName().equals("asBinder")) {
                        return null;
                    }
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "WidgetHost";
                    }
                    throw new UnsupportedOperationException("widget host stand-in: " + method.getName());
                });
        try {
            Field field = AppWidgetManager.class.getDeclaredField("mService");
            field.setAccessible(true);
            field.set(manager, service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

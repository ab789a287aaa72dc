/*
 * Robolectric tests of the two home-screen widgets and the floating readout window, both filled by
 * PodsService from earbud records. The widget test installs a widget host and creates one widget
 * per provider. It connects fake earbuds and reads the views the shadow widget manager last
 * received. It then drags the main screen's opacity bar and checks that the alpha survives later
 * updates and the disconnect. The readout test turns on overlays and readout preferences, inspects
 * the window the service adds, and checks that disconnecting removes that window and ends its
 * timer.
 */
package com.selsalor.freepods.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.freepods.R;
import com.selsalor.freepods.TestReset;
import com.selsalor.freepods.view.activity.MainActivity;
import com.selsalor.freepods.view.provider.AirPodsWidgetProvider;
import com.selsalor.freepods.view.provider.LiteWidgetProvider;
import com.selsalor.freepods.view.widget.draggable.DraggableFloatView;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import standin.FakeEarbuds;
import standin.WidgetHost;

@RunWith(RobolectricTestRunner.class)
public class WidgetsAndReadoutTest extends ServiceTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View root, int id) {
        // getCreatedFromResId gives the resource id of the drawable set on the image view.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private List<View> windows() {
        // The shadow window manager records every view added through it, and these are the windows
        // the readout test inspects.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static int alpha(View widget) {
        // The widget's opacity is read from the image alpha of its background view.
        return ((ImageView) widget.findViewById(R.id.widgetBackground)).getImageAlpha();
    }

    @Test
    public void bothWidgetsAreFilledFromTheEarbudsState() {
        WidgetHost.install(app);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // the home screen draws each pushed view afresh
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        // createWidget returns the new widget's id, which getViewFor later uses to read that
        // widget's latest views.
        int full = widgets.createWidget(AirPodsWidgetProvider.class, R.layout.battery_widget);
        int lite = widgets.createWidget(LiteWidgetProvider.class, R.layout.battery_widget_lite);
        // widget_alpha never set
        assertEquals(100, alpha(widgets.getViewFor(lite)));
        startService();

        FakeEarbuds pods = FakeEarbuds.connect(app, "My Pods", ADDRESS, state("model=pro,left=10,right=6,case=15,charging=r"));
        // the widgets show the charging flags and model of the record before
        pods.advertise(state("model=pro,left=10,right=6,case=15,charging=r"));
        View fullView = widgets.getViewFor(full);
        // left=10 shows as "100%" without the extra five. right=6 with charging r shows "65%"
        // followed by a lightning sign.
        assertEquals("My Pods", text(fullView, R.id.widList));
        assertEquals("100%", text(fullView, R.id.textViewHDLWidget));
        assertEquals("65%\u26A1\uFE0F", text(fullView, R.id.textViewHDRWidget));
        assertEquals(R.drawable.apfull, image(fullView, R.id.textViewHDLWidgetI));
        assertEquals(0x7f080081, image(fullView, R.id.textViewHDRWidgetI));
        assertEquals(R.drawable.apmp2, image(fullView, R.id.imageViewHDWidgetEar));
        assertEquals(View.GONE, fullView.findViewById(R.id.scaleWidgetB).getVisibility());

        View liteView = widgets.getViewFor(lite);
        assertEquals("65%", text(liteView, R.id.textViewHDRWidget));
        // On the lite widget, the charging right pod is drawn green and the left pod grey.
        assertEquals(app.getColor(R.color.green), ((TextView) liteView.findViewById(R.id.textViewHDRWidget)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.grey), ((TextView) liteView.findViewById(R.id.textViewHDLWidget)).getCurrentTextColor());

        assertEquals(100, alpha(fullView));

        // the main screen's opacity bar released at 200, then the next record
        IndicatorSeekBar bar = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.seek_widget_alpha);
        // x maps 200 of the 0 to 255 range onto the track between the thumb centres, using an 8 dp
        // thumb. At density 1, with no padding and a width of 1000, start is 8, the end is 992 and
        // x is about 779.8.
        float thumb = 8 * bar.getResources().getDisplayMetrics().density;
        float start = bar.getPaddingLeft() + thumb;
        float x = start + (bar.getWidth() - bar.getPaddingRight() - thumb - start) * 200 / 255f;
        NotifyActivityTest.touch(bar, MotionEvent.ACTION_DOWN, x);
        NotifyActivityTest.touch(bar, MotionEvent.ACTION_UP, x);
        // Releasing the bar must apply the new alpha to both widgets at once, before any record
        // arrives.
        assertEquals(200, alpha(widgets.getViewFor(full)));
        assertEquals(200, alpha(widgets.getViewFor(lite)));
        pods.advertise(state("model=pro,left=9,right=6,case=15"));
        // A new record rewrites the views with left=9 shown as "95%", and the alpha must stay at
        // 200.
        assertEquals("95%", text(widgets.getViewFor(full), R.id.textViewHDLWidget));
        assertEquals(200, alpha(widgets.getViewFor(full)));
        assertEquals(200, alpha(widgets.getViewFor(lite)));

        pods.disconnect();
        // After disconnect, the full widget hides its list layout while the lite widget keeps its
        // alpha.
        assertEquals(View.GONE, widgets.getViewFor(full).findViewById(R.id.widListLayout).getVisibility());
        assertEquals(200, alpha(widgets.getViewFor(lite)));
    }

    @Test
    public void readoutShowsTheChosenLevelsAndStaysHiddenWithoutActivation() throws Exception {
        // Overlays must be allowed, or the service has no readout window to add.
        ShadowSettings.setCanDrawOverlays(true);
        // These settings turn on the readout, choose the left pod and the case, and place the
        // window at x 40.
        prefs().edit().putBoolean("float_energy", true).putBoolean("left_choice_state", true)
                .putBoolean("case_choice_state", true).putInt("status_energy_x", 40).commit();
        startService();
        FakeEarbuds pods = FakeEarbuds.connect(app, "AirPods", ADDRESS, state("left=7,right=2,case=4"));
        DraggableFloatView readout = (DraggableFloatView) windows().get(0);
        // The readout is the only window added, and its layout x is the stored value of 40.
        assertEquals(40, ((WindowManager.LayoutParams) readout.getLayoutParams()).x);
        TextView strip = readout.findViewById(R.id.touchBt);
        waitFor(() -> strip.getText().length() > 0);
        // The left level 7 and the case level 4 are joined by "|" as "75%|45%", and the right pod
        // is left out because it is not chosen.
        assertEquals("75%|45%", strip.getText().toString());
        // The strip holds the text yet stays GONE, and the test name ties this to the app not
        // being activated.
        assertEquals(View.GONE, strip.getVisibility());

        pods.disconnect();
        // Disconnecting must remove the readout window from the window manager.
        assertTrue(windows().isEmpty());
        // the removed readout's refresh timer ends with it
        assertTrue(TestReset.timerEnded(ReflectionHelpers.getField(readout, "timer")));
    }
}

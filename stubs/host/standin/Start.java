/*
 * The start command's host part: starts the app under Robolectric, the app's host here, the way
 * Android would - the Application from the manifest, then the manifest's launcher activity
 * through its lifecycle, following each activity it starts - then prints the
 * texts the top screen shows and writes a PNG of it. No app logic lives here.
 *
 * Run: mvn -B -o test -Dtest=standin.Start -Dsurefire.failIfNoSpecifiedTests=false [options]
 *   -Dstart.grant=overlay,android.permission.ACCESS_COARSE_LOCATION    grant first ("overlay" =
 *                                                                      draw over other apps)
 *   -Dstart.png=target/start.png                                       where the picture goes
 *   -Dstart.earbuds="name=AirPods,model=pro,left=8,right=7,case=5,charging=c,status=2B,lid=open"
 *                        stand-in earbuds (stubs/host/standin/FakeEarbuds) connect with that state
 *   -Dstart.update=stubs/host/standin/update.json   the update stand-in's data file
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** Before the app exists: its Application asks the licence server as it starts. */
    @BeforeClass
    public static void servers() throws IOException {
        StartHooks.beforeLaunch();
    }

    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        for (String permission : System.getProperty("start.grant", "").split(",")) {
            if (permission.equals("overlay")) {
                ShadowSettings.setCanDrawOverlays(true);
            } else if (!permission.isEmpty()) {
                shadowOf(app).grantPermissions(permission);
            }
        }

        StartHooks.prepare(app);
        Activity top = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        top = followStarted(top);
        startServices();
        StartHooks.afterLaunch(app, top);
        startServices();
        top = followStarted(top);
        ShadowLooper.idleMainLooper();

        System.out.println("== " + top.getClass().getName() + ": " + top.getTitle());
        printTexts(top.getWindow().getDecorView(), "");
        File png = new File(System.getProperty("start.png", "target/start.png"));
        writePng(top.getWindow().getDecorView(), png);
        System.out.println("== picture: " + png.getAbsolutePath());
        // windows over the screen: popups, the floating readout, dialogs
        int n = 0;
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String window : windows.getViewRootNames()) {
            View root = windows.getRootView(window);
            if (root == top.getWindow().getDecorView() || root.getVisibility() != View.VISIBLE) {
                continue;
            }
            System.out.println("== window " + window);
            printTexts(root, "");
            File windowPng = new File(png.getPath().replaceAll("\\.png$", "") + "-window-" + (++n) + ".png");
            writePng(root, windowPng);
            System.out.println("== picture: " + windowPng.getAbsolutePath());
        }
        StartHooks.afterRun(app);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts each activity that the screen on top asked for, as Android would bring it up. */
    static Activity followStarted(Activity top) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(top.getPackageName())) {
                System.out.println("== started outside the app: " + next);
                continue;
            }
            System.out.println("== " + top.getClass().getSimpleName() + " started " + next.getComponent().getShortClassName());
            top = launch(next);
        }
        return top;
    }

    /** Creates and starts each service that the app started, as Android would. */
    @SuppressWarnings("unchecked")
    static void startServices() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                if (!RUNNING.contains(type)) {
                    System.out.println("== started service " + next.getComponent().getShortClassName());
                    Robolectric.buildService(type, next).create().startCommand(0, 1);
                    RUNNING.add(type);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    private static final java.util.Set<Class<?>> RUNNING = new java.util.HashSet<>();

    static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    static void writePng(View root, File file) throws IOException {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

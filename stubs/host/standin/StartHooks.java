/*
 * The start command's options for the stand-ins (see Start): what to start before the app and
 * what to do once its first screen is up.
 */
package standin;

import android.app.Activity;
import android.app.Application;

import java.io.IOException;

final class StartHooks {
    private StartHooks() {
    }

    /** The stand-in servers run for every start (the licence server refuses every phone). */
    static void beforeLaunch() throws IOException {
        StandInServer.start();
        FeedbackServer.register(FeedbackServer.DATA);
        UpdateServer.register(UpdateServer.DATA);
    }

    static void afterLaunch(Application app, Activity top) {
    }

    static void afterRun(Application app) {
        StandInServer.stop();
    }
}

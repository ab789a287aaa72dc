/*
 * Robolectric tests of two simple screens: a help page that loads the web address passed in its
 * intent, and an author page whose buttons launch outside apps. Each test builds the activity,
 * works it through view ids or child positions, and reads the outcome from Robolectric shadows:
 * the web view's last loaded address, the finishing flag, and the next started intent.
 */
package com.selsalor.freepods.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selsalor.freepods.R;
import com.selsalor.freepods.view.activity.AuthorActivity;
import com.selsalor.freepods.view.activity.ProblemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndAuthorPagesTest {

    @Test
    public void helpPageLoadsItsUrlAndCloseFinishes() {
        // The address travels as the "url" extra, and the assertion below expects the web view to
        // have loaded exactly that string.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setClassName("com.selsalor.freepods", ProblemActivity.class.getName())
                .putExtra("url", "https://blog.example/archives/");
        ProblemActivity activity = Robolectric.buildActivity(ProblemActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wv_problem);
        assertEquals("https://blog.example/archives/", shadowOf(webView).getLastLoadedUrl());

        // The close button must finish the activity, which shows as isFinishing() being true.
        activity.findViewById(R.id.fab_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authorButtonsOpenAlipayAndGithub() {
        AuthorActivity activity = Robolectric.buildActivity(AuthorActivity.class).setup().get();
        // Idling the main looper runs posted work before any children are looked up by position.
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the content frame is the layout root, and its buttons are found by
        // index, so reordering the layout changes which buttons indexes 3 and 4 hit.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        root.getChildAt(3).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so the second
        // click's intent is the next one read.
        Intent alipay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.eg.android.AlipayGphone", alipay.getPackage());
        assertEquals("alipayqr", alipay.getScheme());

        root.getChildAt(4).performClick();
        Intent github = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, github.getAction());
        assertEquals("https://github.com/example-developer", github.getDataString());
    }
}

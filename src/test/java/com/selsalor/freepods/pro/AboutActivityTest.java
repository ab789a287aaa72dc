/*
 * Checks the About screen: the order and kinds of items in its list, where each options-menu item
 * leads, and the fallback toasts when no installed app can handle a link. Each test builds a fresh
 * activity. The menu tests inflate the options into a standalone menu and pass items back through
 * `onOptionsItemSelected`; `select` then reads the intent it started.
 */
package com.selsalor.freepods.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;

import com.drakeet.about.Card;
import com.drakeet.about.Category;
import com.drakeet.about.Contributor;
import com.drakeet.about.License;
import com.selsalor.freepods.R;
import com.selsalor.freepods.view.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void listsIntroDeveloperAndLicences() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        List<Object> items = activity.getItems();
        // Thirteen items: intro heading and card, a developer entry, a licence heading and eight
        // licences; the item at index 2 is not checked.
        assertEquals(13, items.size());
        assertEquals("介 · 绍", ((Category) items.get(0)).title);
        assertEquals(activity.getString(R.string.desc), ((Card) items.get(1)).content);
        assertEquals(R.drawable.developer, ((Contributor) items.get(3)).avatarResId);
        assertEquals("开源许可", ((Category) items.get(4)).title);
        // Indices 5 to 12 must all be licences, which is the eight counted above.
        for (Object item : items.subList(5, 13)) {
            assertTrue(item instanceof License);
        }
    }

    @Test
    public void eachMenuItemStartsWhatItNames() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A popup menu with no anchor is used only to get an empty `Menu` to inflate into.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals(6, menu.size());

        assertEquals("com.selsalor.freepods.view.activity.GuideActivity", select(activity, menu, R.id.menu_about_tutorial).getComponent().getClassName());
        assertEquals("market://details?id=com.selsalor.freepods", select(activity, menu, R.id.menu_about_update).getDataString());
        // Sharing wraps an `ACTION_SEND` intent in a chooser titled with the app's share title.
        Intent share = select(activity, menu, R.id.menu_about_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(activity.getString(R.string.title_share), share.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("http://website.example/", select(activity, menu, R.id.menu_about_website).getDataString());
        assertEquals("com.selsalor.freepods.view.activity.AuthorActivity", select(activity, menu, R.id.menu_about_author).getComponent().getClassName());
        // This item is checked by the target package it sets, not by a component or link.
        assertEquals("com.eg.android.AlipayGphone", select(activity, menu, R.id.menu_about_test).getPackage());
    }

    @Test
    public void storeOrPaymentAppMissingShowsAToast() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        // With activity checking on, starting an intent no installed activity handles throws,
        // which drives the screen's fallback toasts.
        shadowOf(activity.getApplication()).checkActivities(true);

        // The item still reports handled even when no app could open the link.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_about_update)));
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_about_test)));
        // The payment item has its own not-installed message instead of the generic error.
        assertEquals(activity.getString(R.string.non_install_alipay), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fails if the item is not reported as handled, and returns the intent it started, or null if
     * none.
     */
    private static Intent select(AboutActivity activity, Menu menu, int id) {
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
        return shadowOf(activity).getNextStartedActivity();
    }
}

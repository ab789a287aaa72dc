/*
 * Tests FeedBackActivity against FeedbackServer, which serves a JSON array that serve writes to a
 * temporary file, each entry with id, content, response and phone_model. Tests open the activity,
 * then poll the main looper with waitFor until the RecyclerView's item count or the load-more
 * footer changes. Then they read rows and the fragment tagged "dialog". The tests cover the first
 * load, paging to the end, writing feedback, an error code and refresh. tearDown destroys the
 * activity, stops StandInServer and quits worker loopers so no request runs into the next test.
 */
package com.selsalor.freepods.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsalor.freepods.R;
import com.selsalor.freepods.TestReset;
import com.selsalor.freepods.ViewIds;
import com.selsalor.freepods.network.error.ErrorMessages;
import com.selsalor.freepods.view.activity.FeedBackActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.FeedbackServer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * JUnit deletes this folder and the data files in it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<FeedBackActivity> controller;
    private FeedBackActivity activity;
    private RecyclerView list;

    @After
    public void close() {
        controller.destroy();
        StandInServer.stop();
        TestReset.quitWorkerLoopers();
    }

    private void start() {
        controller = Robolectric.buildActivity(FeedBackActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(ViewIds.rv_feedback);
    }

    private void open(int count) throws Exception {
        open(1, count);
    }

    /**
     * Serves count entries "entry N" (answer "answer N", model "model N"), the first with this id,
     * and opens the list.
     */
    private void open(int firstId, int count) throws Exception {
        serve(firstId, count);
        start();
    }

    private void serve(int firstId, int count) throws Exception {
        JsonArray entries = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject entry = new JsonObject();
            // Ids count up from firstId, while the text numbers always start at 1, so open(0, 35)
            // gives "entry 35" the id 34.
            entry.addProperty("id", firstId + i - 1);
            entry.addProperty("content", "entry " + i);
            entry.addProperty("response", "answer " + i);
            entry.addProperty("phone_model", "model " + i);
            entries.add(entry);
        }
        File data = tmp.newFile();
        Files.write(data.toPath(), entries.toString().getBytes(StandardCharsets.UTF_8));
        // Stops any running server first, so the new file's contents are what gets served.
        StandInServer.stop();
        FeedbackServer.register(data.toPath());
    }

    /** Runs the main looper, 100 ms of its clock a step, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline; idleFor advances the looper clock 100 ms a round, so delayed posts
        // run as well as pending ones.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private int count() {
        // Before the first load the list has no adapter, which counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String row(int position, int id) {
        // findViewHolderForAdapterPosition is null for a row not laid out, so callers wait for it
        // first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Waits until a load-more of total entries has run and its footer has gone again. */
    private void waitForLoadMore(int total) throws InterruptedException {
        View footer = activity.findViewById(ViewIds.ll_loadMore);
        waitFor(() -> count() == total);
        // Runs what the count change posted before waiting for the footer to hide.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> footer.getVisibility() == View.GONE);
    }

    @Test
    public void listShowsServerEntriesAndRowOpensDetails() throws Exception {
        open(3);
        waitFor(() -> count() == 3);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        // The time field shows the entry's id.
        assertEquals("1", row(0, ViewIds.tv_time));
        assertEquals("entry 1", row(0, ViewIds.tv_content));
        assertEquals("entry 3", row(2, ViewIds.tv_content));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View details = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("entry 2", ((TextView) details.findViewById(ViewIds.tv_content)).getText().toString());
        assertEquals("answer 2", ((TextView) details.findViewById(ViewIds.tv_response)).getText().toString());
        assertEquals("model 2", ((TextView) details.findViewById(ViewIds.tv_device)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenSaysNoMore() throws Exception {
        // ids from 0: the entry at offset 29 has id 29
        open(0, 35);
        // The first load shows 29 of the 35 entries.
        waitFor(() -> count() == 29);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        // Scrolling far past the end triggers the next load.
        list.scrollBy(0, 100000);
        waitForLoadMore(35);
        TextView footerText = activity.findViewById(ViewIds.tv_loadmore);
        // After a load that found more, the footer text is load_more.
        assertEquals(activity.getString(R.string.load_more), footerText.getText().toString());
        list.scrollBy(0, 100000);
        waitFor(() -> list.findViewHolderForAdapterPosition(34) != null);
        assertEquals("entry 35", row(34, ViewIds.tv_content));

        // Another scroll to the end finds nothing new, so the footer text turns to no_more and the
        // count stays 35.
        waitFor(() -> footerText.getText().toString().equals(activity.getString(R.string.no_more)));
        waitForLoadMore(35);
        assertEquals(35, count());
    }

    @Test
    public void writtenFeedbackIsStoredAndAppearsInTheList() throws Exception {
        open(3);
        waitFor(() -> count() == 3);

        activity.findViewById(ViewIds.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View writer = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        ((EditText) writer.findViewById(ViewIds.edit_text)).setText("new entry");
        // Submitting stores the text on the server, and the list then reloads with it as a fourth
        // row.
        writer.findViewById(ViewIds.tv_submit).performClick();

        waitForLoadMore(4);
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("new entry", row(3, ViewIds.tv_content));
        // The new entry's id follows the three served ones.
        assertEquals("4", row(3, ViewIds.tv_time));
    }

    @Test
    public void serverErrorCodeShowsItsMessage() throws Exception {
        // A data file that does not exist makes the load fail with the message for error code 2,
        // and the refresh spinner is stopped.
        FeedbackServer.register(new File(tmp.getRoot(), "missing.json").toPath());
        start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ErrorMessages.getMessage(2), ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(ViewIds.sw_feedback)).isRefreshing());

        // written feedback is reported while the list has no adapter yet
        serve(1, 2);
        // A "pride" broadcast with result true reports written feedback; the footer shows and
        // hides again, but the list still has no adapter, so the count stays 0.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("pride").putExtra("result", true));
        View footer = activity.findViewById(ViewIds.ll_loadMore);
        waitFor(() -> footer.getVisibility() == View.VISIBLE);
        waitFor(() -> footer.getVisibility() == View.GONE);
        assertEquals(0, count());
    }

    @Test
    public void refreshReplacesTheListAndAFailedOneKeepsIt() throws Exception {
        open(3);
        waitFor(() -> count() == 3);
        SwipeRefreshLayout swipe = activity.findViewById(ViewIds.sw_feedback);
        // The refresh listener is read from SwipeRefreshLayout's mListener field so the test can
        // call it as a swipe would.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");

        serve(1, 4);
        swipe.setRefreshing(true);
        refresh.onRefresh();
        // The refresh is asynchronous: right after it starts, the old three rows are still there.
        assertEquals(3, count());
        waitFor(() -> count() == 4 && !swipe.isRefreshing());

        // With the server stopped, the next refresh fails, shows error_occurred and keeps the four
        // rows.
        StandInServer.stop();
        swipe.setRefreshing(true);
        refresh.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
        assertEquals(4, count());
    }
}

/*
 * Drives the jackpot screen against canned apiroulettegame and apicheckroulettegamestatus answers.
 * It covers the single tab, the rows and request body, pull-to-refresh, the status check behind a
 * row tap, the error texts and the history links. Rows are tapped with real touch events, because
 * taps go through the list's touch listener rather than row clicks.
 */
package com.e.KrisshMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class JackpotGameTest extends AppTest {

    /**
     * Game 21 is running and game 22 is closed. The tap test relies on this order, with row 0
     * being game 21.
     */
    static final String RUNNING = """
        {"active_result": [
         {"game_id": "21", "game_name": "Jackpot 11", "open_time": "11:00 AM", "open_time_sort": "",
          "close_time": "11:05 AM", "msg": "Running", "msg_status": "1"},
         {"game_id": "22", "game_name": "Jackpot 9", "open_time": "09:00 AM", "open_time_sort": "",
          "close_time": "09:05 AM", "msg": "Closed", "msg_status": "0"}]}""";

    JackpotGame start() {
        // commit() writes synchronously, so the user id is stored before setup() runs create,
        // start and resume and the first request reads it.
        prefs().edit().putString("user_id", "7").commit();
        return Robolectric.buildActivity(JackpotGame.class).setup().get();
    }

    static RecyclerView rows(JackpotGame activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rvtransaction);
        // Rows appear only after the answer's callback has set the adapter and a layout pass has
        // run, so this waits for the first load.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps row position of the list as a finger would. */
    static void tap(RecyclerView list, int position) {
        // The row's centre is taken in the list's own coordinates, since getX and getY are
        // relative to the parent. A DOWN followed 10 ms later by an UP at the same point reads as
        // a tap.
        View row = list.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void runningGamesTabListsTheServersGamesAndRefreshReplacesThem() throws Exception {
        answer("apiroulettegame", RUNNING);
        JackpotGame activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Running Games", tabs.getTabAt(0).getText().toString());

        RecyclerView list = rows(activity);
        View row = list.getChildAt(0);
        assertEquals("Jackpot 11", text(row, R.id.tvtitle));
        assertEquals("Open: 11:00 AM", text(row, R.id.tvopentime));
        assertEquals("Close: 11:05 AM", text(row, R.id.tvclosetime));
        assertEquals("Running", text(row, R.id.tvmsg));
        // The first recorded request is the initial load; its body carries app_key and the stored
        // user_id "7".
        RecordedRequest request = server.takeRequest();
        assertEquals("{\"app_key\":\"YOUR_APP_KEY\",\"user_id\":\"7\"}", request.getBody().readUtf8());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeToRefresh);
        RecyclerView.Adapter<?> first = list.getAdapter();
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // called as a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        tap(list, 0);
        // A different adapter object shows that the reload replaced the adapter instead of
        // changing the old one; the new one still has both games.
        waitFor(() -> list.getAdapter() != first);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void rowTapOpensAnOpenGameOrShowsTheServersMessage() throws Exception {
        answer("apiroulettegame", RUNNING);
        answer("apicheckroulettegamestatus", "{\"game_status\": \"1\"}");
        JackpotGame activity = start();
        RecyclerView list = rows(activity);
        // Drops the initial load so the next takeRequest returns the status check.
        server.takeRequest();
        tap(list, 0);
        // A second request means the tap reached the server; its body names only the tapped game,
        // "21".
        waitFor(() -> server.getRequestCount() == 2);
        assertEquals("{\"app_key\":\"YOUR_APP_KEY\",\"game_id\":\"21\"}", server.takeRequest().getBody().readUtf8());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent game = next(activity);
        assertEquals(Jactpot.class.getName(), game.getComponent().getClassName());
        assertEquals("Jackpot 11", game.getStringExtra("title"));
        assertEquals("21", game.getStringExtra("id"));

        // The next status check now gets game_status "0" and its msg, so the tap shows that msg
        // and opens nothing.
        answer("apicheckroulettegamestatus", "{\"game_status\": \"0\", \"msg\": \"Betting closed\"}");
        tap(list, 1);
        waitFor(() -> snackbar(activity) != null);
        assertEquals("Betting closed", snackbar(activity));
        assertNull(next(activity));
    }

    @Test
    public void failedCallsShowTheirErrorText() throws Exception {
        // Each failure pairs by index with its expected text: 404, 500, and a dropped connection
        // that never gives a response.
        MockResponse[] failures = {new MockResponse().setResponseCode(404), new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)};
        int[] texts = {R.string.error404, R.string.internalserver, R.string.serverError};
        for (int i = 0; i < failures.length; i++) {
            answers.put("/apiroulettegame", failures[i]);
            JackpotGame activity = start();
            waitFor(() -> snackbar(activity) != null);
            assertEquals(context.getString(texts[i]), snackbar(activity));
        }

        // A failure that arrives after the screen is closed is dropped.
        CountDownLatch closed = new CountDownLatch(1);
        // The answer is held until the latch opens, so the screen is destroyed while its request
        // is still in flight.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                closed.await();
                return failures[2];
            }
        });
        Robolectric.buildActivity(JackpotGame.class).setup().pause().stop().destroy();
        closed.countDown();
        // Waits until the failure callback is posted to the main looper, then idles to run it
        // against the destroyed screen; the test passes if nothing throws.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bidAndWinOpenTheJackpotHistories() throws Exception {
        JackpotGame activity = start();
        // Clicks run synchronously, so each intent is ready for next() at once; both histories
        // receive "screen" set to "4".
        activity.findViewById(R.id.tvbid).performClick();
        Intent bids = next(activity);
        assertEquals(BidhistoryStar.class.getName(), bids.getComponent().getClassName());
        assertEquals("4", bids.getStringExtra("screen"));
        activity.findViewById(R.id.tvwin).performClick();
        Intent wins = next(activity);
        assertEquals(Winhistorystar.class.getName(), wins.getComponent().getClassName());
        assertEquals("4", wins.getStringExtra("screen"));
    }
}

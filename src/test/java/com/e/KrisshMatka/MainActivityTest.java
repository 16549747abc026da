/*
 * Runs the home screen against canned slider and dashboard answers and checks what it shows,
 * stores and opens. start() logs a user in through the preferences and waits for the home list,
 * and row() binds rows straight through HomeRecyclerAdapter. Single dashboard keys are changed to
 * reach the blocked, maintenance, betting-off and failure paths.
 */
package com.e.KrisshMatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.e.KrisshMatka.Adapters.HomeRecyclerAdapter;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTest {

    /**
     * Two slides in a fixed order; the slider test expects imagelist to hold these URLs in this
     * order.
     */
    static final String SLIDER = "{\"status\": \"true\", \"sliderdata\": [{\"slider_image\": \"http://img/1.png\"}, {\"slider_image\": \"http://img/2.png\"}]}";

    MainActivity start(String dashboard) throws InterruptedException {
        // The screen reads the user from these keys. Each start() rewrites them, so start() works
        // again after a block or logout has cleared them.
        prefs().edit().putString("user_id", "7").putString("user_name", "Ravi").putString("mobile", "111")
                .putString("security", "s").commit();
        answer("apigetsliderimages", SLIDER);
        answer("apigetdashboarddata", dashboard);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Screens that close themselves, as on the blocked and maintenance paths, end the wait
        // through isFinishing instead of an adapter.
        waitFor(() -> activity.recyclerView.getAdapter() != null || activity.isFinishing());
        return activity;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Binds row position of the home list through its adapter. */
    static HomeRecyclerAdapter.ViewHolder row(MainActivity activity, int position) {
        // The holder is created and bound outside the RecyclerView, so any row can be checked
        // whether or not it is laid out.
        HomeRecyclerAdapter adapter = (HomeRecyclerAdapter) activity.recyclerView.getAdapter();
        HomeRecyclerAdapter.ViewHolder holder = adapter.onCreateViewHolder(activity.recyclerView, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Joins the texts of the star layout's children in order; a game with no results gives
     * "XXX-XX-XXX".
     */
    static String digits(HomeRecyclerAdapter.ViewHolder holder) {
        ViewGroup stars = holder.getLvstar();
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < stars.getChildCount(); i++) {
            digits.append(((TextView) stars.getChildAt(i)).getText());
        }
        return digits.toString();
    }

    @Test
    public void dashboardShowsTheBalanceAndStoresTheServersValues() throws Exception {
        MainActivity activity = start(dashboard());

        assertEquals("1250", text(activity, R.id.tvbalance));
        assertEquals("Welcome Ravi", activity.tvname.getText().toString());
        assertEquals("{\"app_key\":\"YOUR_APP_KEY\",\"user_id\":\"7\",\"player_id\":\"\"}",
                takeRequest("/apigetdashboarddata"));
        // Each entry lists the preference key, then the expected value. Some keys differ from the
        // server's: mobile_no is stored as "whatappnumber", app_maintainence_msg as
        // "maintenancemsg", and wallet_amt under two keys.
        String[][] stored = {{"withdrawstatus", "1"}, {"wallet_amt", "1250"}, {"walletamount", "1250"},
                {"whatappnumber", "9000000000"}, {"transfer_point_status", "1"}, {"share_msg", "Play now"},
                {"maintenancemsg", "Back soon"}, {"app_link", "http://app.link/"}};
        for (String[] pair : stored) {
            assertEquals(pair[0], pair[1], prefs().getString(pair[0], null));
        }
    }

    /**
     * Slider and dashboard requests may arrive in either order. This takes up to the counted
     * number of requests and returns the body of the first one with the path; the others are
     * consumed, and null means none matched.
     */
    String takeRequest(String path) throws InterruptedException {
        for (int i = server.getRequestCount(); i > 0; i--) {
            okhttp3.mockwebserver.RecordedRequest request = server.takeRequest();
            if (request.getPath().equals(path)) {
                return request.getBody().readUtf8();
            }
        }
        return null;
    }

    @Test
    public void rowsShowTheResultDigitsAndTheMessageColour() throws Exception {
        MainActivity activity = start(dashboard());

        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // Kalyan has no results, Milan has open "123-6", and Time also has close "8-459". The
        // middle pair is the open's last digit followed by the close's first digit. An open alone
        // gives "123-6*-XXX", and both give "123-68-459".
        HomeRecyclerAdapter.ViewHolder none = row(activity, 0);
        assertEquals("Kalyan", none.getTvtitle().getText().toString());
        assertEquals("Open: 10:00 AM", none.getTvopentime().getText().toString());
        assertEquals("Close: 12:00 PM", none.getTvclosetime().getText().toString());
        assertEquals("XXX-XX-XXX", digits(none));
        assertEquals("123-6*-XXX", digits(row(activity, 1)));
        assertEquals("123-68-459", digits(row(activity, 2)));
        // The message colour follows msg_status: 1 is green, and 0 is red with the server's msg.
        assertEquals(ContextCompat.getColor(context, R.color.green), none.getPlaynowtxt().getCurrentTextColor());
        assertEquals("Closed", row(activity, 1).getPlaynowtxt().getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.red), row(activity, 1).getPlaynowtxt().getCurrentTextColor());
    }

    @Test
    public void rowTapOpensOnlyARunningGameWhileBettingIsOn() throws Exception {
        MainActivity activity = start(dashboard());
        // Row 0 is running and betting is on, so its tap opens Games with the row's name and id.
        row(activity, 0).getPlayrelay().performClick();
        Intent game = next(activity);
        assertEquals(Games.class.getName(), game.getComponent().getClassName());
        assertEquals("Kalyan", game.getStringExtra("title"));
        assertEquals("11", game.getStringExtra("id"));

        // A closed row opens nothing. It gets an animation and a 500 ms vibration instead, read
        // back through the Vibrator shadow.
        HomeRecyclerAdapter.ViewHolder closed = row(activity, 1);
        closed.getPlayrelay().performClick();
        assertNull(next(activity));
        assertNotNull(closed.getPlayrelay().getAnimation());
        assertEquals(500, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // With betting_status "0", even the running row opens nothing. The header's wallet icon,
        // balance and patti become INVISIBLE, keeping their space, and the wallet, win and history
        // entries become GONE.
        MainActivity viewOnly = start(dashboard("betting_status", "0"));
        row(viewOnly, 0).getPlayrelay().performClick();
        assertNull(next(viewOnly));
        for (int id : new int[] {R.id.walletimage, R.id.tvbalance, R.id.patti}) {
            assertEquals(View.INVISIBLE, viewOnly.findViewById(id).getVisibility());
        }
        for (View entry : Arrays.asList(viewOnly.walletll, viewOnly.winrelay, viewOnly.tvbidhistory, viewOnly.imgHistory)) {
            assertEquals(View.GONE, entry.getVisibility());
        }
    }

    @Test
    public void chartIconOpensTheRowsChart() throws Exception {
        MainActivity activity = start(dashboard());
        row(activity, 1).getChartimg().performClick();
        Intent chart = next(activity);
        assertEquals(webview.class.getName(), chart.getComponent().getClassName());

        webview page = Robolectric.buildActivity(webview.class, chart).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://chart/12", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void blockedAccountIsLoggedOutAndMaintenanceOpensItsScreen() throws Exception {
        MainActivity blocked = start(dashboard("account_block_status", "0"));
        // account_block_status "0" opens login and clears the stored user_id and mobile.
        assertEquals(login.class, nextScreen(blocked));
        assertNull(prefs().getString("user_id", null));
        assertNull(prefs().getString("mobile", null));

        // maintainence_msg_status "1" opens maintenancescreen, which shows "Back soon", the
        // message the dashboard stored.
        MainActivity maintained = start(dashboard("maintainence_msg_status", "1"));
        Intent intent = next(maintained);
        assertEquals(maintenancescreen.class.getName(), intent.getComponent().getClassName());
        maintenancescreen screen = Robolectric.buildActivity(maintenancescreen.class, intent).setup().get();
        TextView message = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Back soon", message.getText().toString());
    }

    @Test
    public void sliderGetsOneSlidePerImageOrShowsTheServersMessage() throws Exception {
        MainActivity activity = start(dashboard());
        assertEquals(Arrays.asList("http://img/1.png", "http://img/2.png"), activity.imagelist);

        // status "false" makes the screen show the answer's msg in a snackbar instead of slides;
        // the user stored by the first start() is still logged in.
        answer("apigetsliderimages", "{\"status\": \"false\", \"msg\": \"No banners\"}");
        MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> snackbar(none) != null);
        assertEquals("No banners", snackbar(none));
    }

    @Test
    public void drawerAndHeaderOpenTheirScreens() throws Exception {
        MainActivity activity = start(dashboard());
        // Each pair is a view and the screen its click must open; one next() per click keeps the
        // intents from mixing.
        List<Object[]> entries = Arrays.asList(
                new Object[] {activity.walletll, Wallet.class}, new Object[] {activity.findViewById(R.id.walletimage), Wallet.class},
                new Object[] {activity.findViewById(R.id.tvbalance), Wallet.class}, new Object[] {activity.winrelay, WinningHistory.class},
                new Object[] {activity.tvmyprofile, Profile.class}, new Object[] {activity.lvcontactus, contactus.class},
                new Object[] {activity.tvrates, Gamerates.class}, new Object[] {activity.tvchangepassword, changepasswordinapp.class},
                new Object[] {activity.tvplay, howtoplay.class}, new Object[] {activity.btnstarline, JackpotGame.class});
        for (Object[] entry : entries) {
            ((View) entry[0]).performClick();
            assertEquals(entry[1], nextScreen(activity));
        }
        activity.tvbidhistory.performClick();
        Intent bids = next(activity);
        assertEquals(Bidhistory.class.getName(), bids.getComponent().getClassName());
        assertEquals("1", bids.getStringExtra("back"));

        // Share, rate, WhatsApp and call use the stored share_msg, app_link and mobile_no.
        activity.tvshare.performClick();
        Intent share = next(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Play now", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.tvratespp.performClick();
        assertEquals("http://app.link/", next(activity).getDataString());
        activity.lvwhatsapp.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=9000000000", next(activity).getDataString());
        activity.lvcallme.performClick();
        Intent call = next(activity);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9000000000", call.getDataString());
    }

    @Test
    public void logoutAsksAndOnYesRemovesTheLogin() throws Exception {
        MainActivity activity = start(dashboard());
        activity.tvlogout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "No" dismisses the dialog and changes nothing: the user stays logged in and no screen
        // opens.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("7", prefs().getString("user_id", null));
        assertNull(next(activity));

        activity.tvlogout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // "Yes" removes only the login keys, so wallet_amt stays; login then opens and this screen
        // finishes.
        for (String key : new String[] {"user_id", "security", "mobile"}) {
            assertNull(key, prefs().getString(key, null));
        }
        assertEquals("1250", prefs().getString("wallet_amt", null));
        assertEquals(login.class, nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorsShowTheirMessageAndRefreshAsksAgain() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, the screen must say so in a snackbar and a toast without sending
        // any request.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> snackbar(offline) != null);
        assertEquals("No Internet Connection", snackbar(offline));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves; the rate entry must still start nothing while offline.
        shadowOf(offline.getApplication()).checkActivities(true);
        offline.tvratespp.performClick();
        assertNull(next(offline));
        shadowOf(offline.getApplication()).checkActivities(false);

        shadowOf(manager).setActiveNetworkInfo(network);
        MainActivity activity = start(dashboard());
        // After a normal load, the dashboard now drops the connection. A refresh must send exactly
        // one request and keep the three rows already shown.
        answers.put("/apigetdashboarddata", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        int before = server.getRequestCount();
        ShadowToast.reset();
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.mSwipeRefreshLayout, "mListener");
        refresh.onRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(before + 1, server.getRequestCount());
        assertEquals(3, activity.getHomeModel().size());

        // A 500 must raise the "Internal server error" toast and leave the progress dialog
        // dismissed.
        answers.put("/apigetdashboarddata", new MockResponse().setResponseCode(500));
        ShadowToast.reset();
        refresh.onRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Internal server error", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getPDialog().isShowing());
    }
}

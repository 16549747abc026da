/*
 * Base for the screen tests. Before each test it starts a MockWebServer and points
 * CommonUrl.BASE_URL at it, so screens built afterwards only reach it, and each request is
 * answered by its path. Tests set answers, start activities, run the main looper with waitFor
 * until the callbacks land, and read results through next, nextScreen and snackbar.
 */
package com.e.KrisshMatka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.e.KrisshMatka.networkcall.CommonUrl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app's screens against a MockWebServer that answers each call by its path. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The stock dashboard answer. It has three games: one with no result yet, one with only an
     * open result, and one with both results. msg_status is 1 on the first game and 0 on the
     * others.
     */
    static final String DASHBOARD = """
        {"status": "true", "withdraw_status": "1", "maintainence_msg_status": "0",
         "app_maintainence_msg": "Back soon", "share_msg": "Play now", "mobile_no": "9000000000",
         "betting_status": "1", "transfer_point_status": "1", "account_block_status": "1",
         "wallet_amt": "1250", "app_link": "http://app.link/", "user_current_version": "1",
         "user_minimum_version": "1", "pop_status": "0", "message": "", "link": "", "link_btn_text": "",
         "action_type": "", "action_btn_text": "", "app_date": "2026-12-16", "result": [
          {"close_result": "", "close_time": "12:00 PM", "game_id": "11", "game_name": "Kalyan",
           "game_name_hindi": "", "game_name_letter": "", "msg": "Running", "msg_status": 1, "open_result": "",
           "open_time": "10:00 AM", "open_time_sort": "", "web_chart_url": "http://chart/11"},
          {"close_result": "", "close_time": "", "game_id": "12", "game_name": "Milan", "game_name_hindi": "",
           "game_name_letter": "", "msg": "Closed", "msg_status": 0, "open_result": "123-6",
           "open_time": "", "open_time_sort": "", "web_chart_url": "http://chart/12"},
          {"close_result": "8-459", "close_time": "", "game_id": "13", "game_name": "Time", "game_name_hindi": "",
           "game_name_letter": "", "msg": "Closed", "msg_status": 0, "open_result": "123-6",
           "open_time": "", "open_time_sort": "", "web_chart_url": "http://chart/13"}]}""";

    final MockWebServer server = new MockWebServer();
    /**
     * Keyed by path with its leading "/". The dispatcher reads this map on every request, so an
     * answer changed mid-test applies to the next call.
     */
    final Map<String, MockResponse> answers = new HashMap<>();
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A path without an answer gets a 404, which screens show as their not-found text.
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Screens build their client after this, so every request in the test reaches this server.
        CommonUrl.BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * Answers status 200 with the given body, e.g. answer("apiroulettegame", RUNNING) serves POST
     * /apiroulettegame.
     */
    void answer(String call, String json) {
        answers.put("/" + call, new MockResponse().setBody(json));
    }

    /** The dashboard answer with the given keys replaced: key, value, key, value, ... */
    static String dashboard(String... pairs) {
        // addProperty replaces an existing key with a string value, so dashboard("betting_status",
        // "0") yields the stock answer with betting_status "0". Pairs must come in twos, or
        // pairs[i + 1] goes out of bounds.
        JsonObject answer = JsonParser.parseString(DASHBOARD).getAsJsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            answer.addProperty(pairs[i], pairs[i + 1]);
        }
        return answer.toString();
    }

    /**
     * The same preferences file that the app reads and writes, holding user_id and the dashboard's
     * stored values.
     */
    SharedPreferences prefs() {
        return context.getSharedPreferences("MyPrf", Context.MODE_PRIVATE);
    }

    /** Runs the main looper, where the app's callbacks arrive, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Idling runs every task posted to the main looper, Retrofit's callbacks included. The 10
        // ms sleep lets OkHttp's threads progress, and after 10 s the wait fails with "timed out".
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Each started intent is handed out once, so a second call returns a later one or null; tests
     * use null to prove nothing opened.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Class<?> nextScreen(Activity activity) throws ClassNotFoundException {
        Intent intent = next(activity);
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    /** The text of the snackbar shown on the activity, or null. */
    static String snackbar(Activity activity) {
        // Searches the whole window, so a snackbar attached anywhere on the activity is found.
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}

/*
 * Starts the Python API server on a free local port, points the app's base URL at it and stores a
 * logged-in user in the preferences before MainActivity is built. It then waits until the home
 * list has an adapter or the screen is closing. If the screen closed, it prints which activity was
 * opened instead. Otherwise it prints the user name, the balance, the number of banner slides and
 * one line per game row. The server is destroyed on every path out.
 */
package com.e.KrisshMatka;

import android.content.Context;
import android.widget.TextView;

import com.e.KrisshMatka.Adapters.HomeRecyclerAdapter;
import com.e.KrisshMatka.networkcall.CommonUrl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start: runs the stand-in API server (stubs/api_server.py) on this machine and the app's
 * launcher, MainActivity, in its host here (Robolectric) against it, then prints what the home
 * screen shows and stops the server. Not part of the test run; see the README.
 *
 * mvn -q test -Dtest=Start [-Ddata=FILE] [-Duser=ID] [-Dname=NAME]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        int port;
        // Binding port 0 lets the system pick an unused port; the socket is closed when the try
        // block ends, so the Python server can bind that number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The server's stderr is discarded, so its errors are never printed here; -Ddata swaps in
        // another JSON file for the default.
        Process server = new ProcessBuilder("python3", "stubs/api_server.py", "--port", String.valueOf(port),
                "--data", System.getProperty("data", "stubs/api_data.json"))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // readLine blocks until the server prints its first line, or gives null if it exits
            // first. This holds the activity back until then, and the line is echoed.
            System.out.println(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
            // This must be set before the activity is built, or its requests would not go to this
            // server.
            CommonUrl.BASE_URL = "http://127.0.0.1:" + port + "/";
            // What the login screen leaves stored for a logged-in user.
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
                    .putString("user_id", System.getProperty("user", "1"))
                    .putString("user_name", System.getProperty("name", "Ravi")).commit();

            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A finishing screen also ends the wait; without it, a home screen that sends the user
            // elsewhere would never get an adapter.
            AppTest.waitFor(() -> home.recyclerView.getAdapter() != null || home.isFinishing());
            // The deadline is fixed once, here, so the next wait simply lets a further 500 ms pass
            // after the list appears.
            long settle = System.currentTimeMillis() + 500;
            AppTest.waitFor(() -> System.currentTimeMillis() > settle);
            if (home.isFinishing()) {
                System.out.println("Home screen closed; opened " + Shadows.shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
                return;
            }
            System.out.println(home.tvname.getText());
            System.out.println("Balance: " + ((TextView) home.findViewById(R.id.tvbalance)).getText());
            System.out.println("Banner slides: " + home.imagelist.size());
            for (int i = 0; i < home.recyclerView.getAdapter().getItemCount(); i++) {
                // Each row prints as title | open time | close time | digits | play text.
                HomeRecyclerAdapter.ViewHolder row = MainActivityTest.row(home, i);
                System.out.println(row.getTvtitle().getText() + " | " + row.getTvopentime().getText() + " | "
                        + row.getTvclosetime().getText() + " | " + MainActivityTest.digits(row) + " | "
                        + row.getPlaynowtxt().getText());
            }
        } finally {
            // In finally, so the Python process stops even after the early return or an exception.
            server.destroy();
        }
    }
}

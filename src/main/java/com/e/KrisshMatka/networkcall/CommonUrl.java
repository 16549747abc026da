/*
 * Makes the Retrofit client for IGoogleApi. BASE_URL is read on every getGoogleApi call, so a
 * client built after the tests repoint it talks to their mock server.
 */
package com.e.KrisshMatka.networkcall;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client for the API server.
 */
public class CommonUrl {

    /**
     * The API server's address: this machine unless the system property krisshmatka.api names
     * another one. The start and the tests set it.
     */
    public static String BASE_URL = System.getProperty("krisshmatka.api", "http://127.0.0.1:8080/");

    /**
     * Retrofit needs the base URL to end in "/", and both the default and server.url("/") do.
     */
    public static IGoogleApi getGoogleApi() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Callbacks run on the main thread, where the screens update their views.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IGoogleApi.class);
    }
}

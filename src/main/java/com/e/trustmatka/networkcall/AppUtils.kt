/*
 * Gathers what screens need for a call. apiKey goes into request bodies as app_key, service builds
 * a new client on every read, and isNetworkAvailable is false when no network is active.
 */
package com.e.trustmatka.networkcall

import android.content.Context
import android.net.ConnectivityManager

import com.e.KrisshMatka.networkcall.CommonUrl
import com.e.KrisshMatka.networkcall.IGoogleApi

/**
 * The app key, the network check and the API client used by the screens.
 */
object AppUtils {

    const val apiKey = "YOUR_APP_KEY"

    val service: IGoogleApi
        get() = CommonUrl.getGoogleApi()

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        return network != null && network.isConnected
    }
}

/*
 * Fills the screen with a WebView that loads the "charturl" extra. The extra must be present,
 * because !! throws when it is null.
 */
package com.e.KrisshMatka

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a game's chart page, the "charturl" extra.
 */
class webview : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        setContentView(web)
        web.loadUrl(intent.getStringExtra("charturl")!!)
    }
}

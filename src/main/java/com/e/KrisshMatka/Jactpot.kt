/*
 * Sets the window title to the "title" extra that the jackpot list passes, such as "Jackpot 11" in
 * the tests.
 */
package com.e.KrisshMatka

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * A running jackpot game, opened from its row with the game's "title" and "id".
 */
class Jactpot : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
    }
}

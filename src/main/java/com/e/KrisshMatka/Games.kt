/*
 * Sets the window title to the "title" extra that a home list row passes when it opens the game.
 */
package com.e.KrisshMatka

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * A game of the home list, opened from its row with the game's "title" and "id".
 */
class Games : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
    }
}

package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * How to play screen, opened from the drawer.
 */
class howtoplay : AppCompatActivity()

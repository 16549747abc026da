package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Win history screen, opened from the drawer.
 */
class WinningHistory : AppCompatActivity()

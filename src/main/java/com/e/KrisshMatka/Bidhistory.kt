package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Bid history screen, opened from the drawer.
 */
class Bidhistory : AppCompatActivity()

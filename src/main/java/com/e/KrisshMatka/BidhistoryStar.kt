package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Jackpot bid history screen, opened from the jackpot screen.
 */
class BidhistoryStar : AppCompatActivity()

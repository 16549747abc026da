package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Jackpot win history screen, opened from the jackpot screen.
 */
class Winhistorystar : AppCompatActivity()

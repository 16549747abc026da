package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Point transfer screen, opened from the wallet.
 */
class transferpoints : AppCompatActivity()

package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Google Pay screen, opened from the wallet and the withdraw methods.
 */
class gpay : AppCompatActivity()

package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * PhonePe screen, opened from the wallet and the withdraw methods.
 */
class Phonepe : AppCompatActivity()

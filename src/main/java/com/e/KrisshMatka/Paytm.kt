package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Paytm screen, opened from the wallet and the withdraw methods.
 */
class Paytm : AppCompatActivity()

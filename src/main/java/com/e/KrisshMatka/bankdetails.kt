package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Bank details screen, opened from the wallet and the withdraw methods.
 */
class bankdetails : AppCompatActivity()

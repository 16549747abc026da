package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Contact screen, opened from the drawer.
 */
class contactus : AppCompatActivity()

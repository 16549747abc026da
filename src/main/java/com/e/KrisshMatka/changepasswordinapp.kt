package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Change password screen, opened from the drawer.
 */
class changepasswordinapp : AppCompatActivity()

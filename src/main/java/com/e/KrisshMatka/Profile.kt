package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Profile screen, opened from the drawer.
 */
class Profile : AppCompatActivity()

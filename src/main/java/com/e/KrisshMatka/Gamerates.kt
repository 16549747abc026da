package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Game rates screen, opened from the drawer.
 */
class Gamerates : AppCompatActivity()

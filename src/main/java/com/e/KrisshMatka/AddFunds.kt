package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Add funds screen, opened from the wallet.
 */
class AddFunds : AppCompatActivity()

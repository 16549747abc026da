package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Wallet history screen, opened from the wallet.
 */
class Wallethistory : AppCompatActivity()

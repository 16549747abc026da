package com.e.KrisshMatka

import androidx.appcompat.app.AppCompatActivity

/**
 * Login screen, opened on logout and for a blocked account.
 */
class login : AppCompatActivity()

/*
 * Builds its whole view in code: one TextView filled from the "maintenancemsg" entry in "MyPrf",
 * which the dashboard stores from app_maintainence_msg.
 */
package com.e.KrisshMatka

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Shown while the app is under maintenance: the message stored as "maintenancemsg".
 */
class maintenancescreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = TextView(this)
        message.text = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).getString("maintenancemsg", null)
        setContentView(message)
    }
}

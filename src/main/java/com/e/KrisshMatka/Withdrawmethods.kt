/*
 * Shows a menu of withdrawal methods and opens the matching screen for whichever of the four
 * options is tapped, or goes back from the header icon.
 */
package com.e.KrisshMatka

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

class Withdrawmethods : AppCompatActivity() {
    private lateinit var bankbtn: RelativeLayout
    private lateinit var paytmbtn: RelativeLayout
    private lateinit var phonepebtn: RelativeLayout
    private lateinit var gpaybtn: RelativeLayout
    private lateinit var imgback: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because findViewById searches only the inflated content
        // view, and the lateinit fields cannot be used until these lookups assign them.
        setContentView(R.layout.activity_withdrawmethods)
        bankbtn = findViewById(R.id.bankbtn)
        paytmbtn = findViewById(R.id.paytmbtn)
        phonepebtn = findViewById(R.id.phonepebtn)
        gpaybtn = findViewById(R.id.gpaybtn)
        imgback = findViewById(R.id.imgback)

        // Sends the header icon through the same back handling as the system back button.
        imgback.setOnClickListener {
            onBackPressed()
        }
        // Each option starts its own screen with an explicit intent and does not finish this one,
        // so returning lands here again.
        bankbtn.setOnClickListener {
            val intent = Intent(this@Withdrawmethods, bankdetails::class.java)
            startActivity(intent)
        }
        paytmbtn.setOnClickListener {
            val intent = Intent(this@Withdrawmethods, Paytm::class.java)
            startActivity(intent)
        }
        phonepebtn.setOnClickListener {
            val intent = Intent(this@Withdrawmethods, Phonepe::class.java)
            startActivity(intent)
        }
        gpaybtn.setOnClickListener {
            val intent = Intent(this@Withdrawmethods, gpay::class.java)
            startActivity(intent)
        }
    }
}

/*
 * Shows the user's wallet balance and routes each button to another screen. onCreate reads the
 * balance and two permission flags from the "MyPrf" shared preferences once, shows the balance,
 * and registers every click listener. The transfer and withdraw buttons get one of two listeners,
 * chosen from those flags at that moment. A later change to the stored flags has no effect until
 * the activity is created again.
 */
package com.e.KrisshMatka

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class Wallet : AppCompatActivity() {
    lateinit var imgback: ImageView
    lateinit var tvdate: TextView
    lateinit var tvamount: TextView
    lateinit var addbtn: RelativeLayout
    lateinit var transferbtn: RelativeLayout
    lateinit var withdrawbtn: RelativeLayout
    lateinit var bankbtn: RelativeLayout
    lateinit var paytmbtn: RelativeLayout
    lateinit var phonepebtn: RelativeLayout
    lateinit var gpaybtn: RelativeLayout
    lateinit var historybtn: RelativeLayout
    lateinit var mainrelay: RelativeLayout
    var userid: String? = ""
    /**
     * Holds the stored transfer flag; only the exact text "1" enables the transfer screen.
     */
    var tferstatus : String = ""
    var wallet_amt  : String ?= ""
    var amountstatus : String ?= ""
    var mobile_no  : String ?= ""
    var amount  : String ?= ""
    /**
     * Holds the stored withdraw flag; only the exact text "1" enables the withdraw screen.
     */
    var withdrawstatus : String = ""
    var walletamount : String=""

    lateinit var pDialog: ProgressDialog
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var withdrawtimings : TextView
    lateinit var withdrawtimings2 : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        // The on-screen back arrow does the same thing as the system back action.
        imgback = findViewById(R.id.imgback)
        imgback.setOnClickListener {
           onBackPressed()
        }
        tvamount = findViewById(R.id.tvwallet)
        addbtn = findViewById(R.id.addbtn)
        transferbtn = findViewById(R.id.transferbtn)
        withdrawbtn = findViewById(R.id.withdrawbtn)
        bankbtn = findViewById(R.id.bankbtn)
        paytmbtn = findViewById(R.id.paytmbtn)
        phonepebtn = findViewById(R.id.phonepebtn)
        gpaybtn = findViewById(R.id.gpaybtn)
        historybtn = findViewById(R.id.historybtn)
        val sharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        // Missing entries become the text "null", which never matches "1"
        tferstatus= sharedPreferences.getString("transfer_point_status", null) ?: "null"
        withdrawstatus= sharedPreferences.getString("withdrawstatus", null) ?: "null"
        // The stored text is shown exactly as saved, so a missing key makes the balance read
        // "null".
        wallet_amt           = sharedPreferences.getString("walletamount", null) ?: "null"
        tvamount.setText(wallet_amt)

         // Adding funds is always available and does not depend on either stored flag.
         addbtn.setOnClickListener {
            val intent = Intent(this, AddFunds::class.java)
            startActivity(intent)
        }

        // The listener is picked here rather than checking the flag on each click, so the choice
        // is fixed for this instance. For example, "0", "true" or a missing value all get the
        // refusal toast.
        if (tferstatus == "1"){
            transferbtn.setOnClickListener {
                val intent = Intent(this, transferpoints::class.java)
                startActivity(intent)

            }
        }
        else{
            transferbtn.setOnClickListener {
                Toast.makeText(this, "You are not authorised to transfer points, Please Contact to Admin",Toast.LENGTH_SHORT).show()

            }
        }
        // Only the stored flag decides this branch; no clock or time window is checked here, even
        // though the toast message mentions withdrawal times.
        if (withdrawstatus == "1"){
            withdrawbtn.setOnClickListener {
                val intent = Intent(this, Withdrawmethods::class.java)
                startActivity(intent)

            }
        }
        else
        {
            withdrawbtn.setOnClickListener {
                Toast.makeText(this, "You can withdraw only in given time",Toast.LENGTH_SHORT).show()

            }
        }

        // The payment-detail and history buttons below always open their screens, with no flag
        // checks.
        bankbtn.setOnClickListener {
            val intent = Intent(this, bankdetails::class.java)
            startActivity(intent)

        }
        paytmbtn.setOnClickListener {
            val intent = Intent(this, Paytm::class.java)
            startActivity(intent)
        }
        phonepebtn.setOnClickListener {
            val intent = Intent(this, Phonepe::class.java)
            startActivity(intent)
        }
        gpaybtn.setOnClickListener {
            val intent = Intent(this, gpay::class.java)
            startActivity(intent)
        }
        historybtn.setOnClickListener {
            val intent = Intent(this, Wallethistory::class.java)
            startActivity(intent)
        }



    }

}

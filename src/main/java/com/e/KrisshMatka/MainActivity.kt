/*
 * Runs the home screen: it shows a banner slider, a list of game rows with their open and close
 * results, the wallet balance, and a side drawer of menu rows that open other screens. onCreate
 * binds the views, attaches every click listener, reads the saved user from the "MyPrf"
 * preferences and requests the slider images. onResume requests the dashboard data each time the
 * screen comes to the front. The dashboard answer fills the shared fields, writes several of them
 * back to "MyPrf" for other screens, and decides which betting views are visible. It can also
 * leave this screen for login or maintenance. One progress dialog, pDialog, is shared by both
 * requests: each request shows it and dismisses it on every way out.
 */
package com.e.KrisshMatka

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.e.KrisshMatka.Adapters.HomeRecyclerAdapter
import com.e.KrisshMatka.Adapters.MainSliderAdapter
import com.e.KrisshMatka.Models.ResultHome
import com.e.KrisshMatka.Utilty.PicassoImageLoadingService
import com.e.KrisshMatka.Utilty.Utility
import com.e.trustmatka.networkcall.AppUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject

import java.util.ArrayList

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ss.com.bannerslider.Slider

class MainActivity : AppCompatActivity() {

    /**
     * Built in onCreate before apigetsliderimages is called, and onResume runs only after
     * onCreate. Because of that order, both requests can show it without meeting an uninitialised
     * lateinit.
     */
    lateinit var pDialog : ProgressDialog
    lateinit var  slider: Slider
    lateinit var  btnstarline: RelativeLayout
    lateinit var  mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * This field and the eight below it are filled only from a dashboard answer whose "status" is
     * "true". Until then they keep their empty defaults.
     */
    var user_current_version=""
    var user_minimum_version=""
    var pop_status=""
    var messagebtn=""
    var link=""
    var link_btn_text=""
    var action_type=""
    var action_btn_text=""
    var app_date=""
    /**
     * Sent as "player_id" in each dashboard request. In this class it is otherwise only logged.
     */
    var player_id: String? = ""
    lateinit var listDialog1 : Dialog
    var userid: String? = ""
    var wallet_amt: String? = ""
    /**
     * Starts as the "mobileno" value saved in preferences. Each successful dashboard answer
     * replaces it with the server's "mobile_no". The two contact buttons read it when tapped, so
     * they always use the latest value.
     */
    var mobile_no: String? = ""
    var game_id: String? = ""
    var app_link: String? = ""
    /**
     * Set from "withdraw_status" and saved as "withdrawstatus" so other screens can read it from
     * preferences.
     */
    var withdrawstatus: String = ""
    var charturl: String? = ""
    var accountblockstatus: String? =
        ""
    var app_maintainence_msg: String? =
        ""
    /**
     * Holds the dashboard's "betting_status". "0" hides the wallet, balance, jackpot button and
     * betting menu rows, and any other value shows them. The same value is passed to
     * HomeRecyclerAdapter.
     */
    var rvstatus: String? = ""
    var maintenancestatus: String? = ""
    var blockstatus: String? = ""
    var username: String? = ""
    var transfer_point_status: String = ""
    /**
     * Starts at "0". onResume overwrites it with the saved "countdown" preference, which is null
     * when that key was never written.
     */
    var countdown: String? = "0"
    lateinit var lvcontactus: LinearLayout
    private lateinit var tvbalance:TextView
    lateinit var mainrelay:RelativeLayout
    lateinit var walletll: LinearLayout
    lateinit var tvrates: LinearLayout
    lateinit var winrelay: LinearLayout
    lateinit var tvplay: LinearLayout
    lateinit var tvratespp: LinearLayout
    lateinit var tvshare: LinearLayout
    lateinit var lvwhatsapp: TextView
    lateinit var lvcallme: TextView
    lateinit var tvbidhistory: LinearLayout
    lateinit var gameratetxt: TextView
    lateinit var bidtxt: TextView
    lateinit var wintxt: TextView
    lateinit var profiletxt: TextView
    lateinit var tvname: TextView
    lateinit var tvmobile: TextView
    lateinit var tvlogout: LinearLayout
    lateinit var drawer: ImageView
    lateinit var imgHistory: ImageView
    lateinit var tvchangepassword: LinearLayout
    lateinit var tvnumber: TextView
    lateinit var tvmyprofile: TextView
    lateinit var recyclerView: RecyclerView
    var rl1: RelativeLayout? = null
    /**
     * Holds the slider image URLs in server order. apigetsliderimages clears and refills it, and
     * setupViews hands this same list to MainSliderAdapter.
     */
    lateinit var imagelist: ArrayList<String>
    /**
     * Text sent by the share row. It stays empty until a dashboard answer supplies "share_msg".
     */
    var share_msg: String? = ""
    internal lateinit var recyclerviewcourse: RecyclerView
    lateinit var drawerLayout: DrawerLayout
    private lateinit var navHeader: View
    var show = false
    lateinit var imgback: ImageView
    lateinit var toolbar: MaterialToolbar
    lateinit var name: TextView
    private lateinit var walletimage: ImageView
    /**
     * Backing list for the home RecyclerView. It is kept as one instance and refilled on each
     * dashboard answer with status "true".
     */
    val homeModel = ArrayList<ResultHome>()


    @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "CommitPrefEdits",
        "SuspiciousIndentation"
    )
    /**
     * Wiring happens here once per activity instance. The dashboard itself is loaded by onResume,
     * which the framework calls after onCreate, so the list and balance are not requested from
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val context:Context= this@MainActivity
        listDialog1 =Dialog(context)
        tvbalance=findViewById(R.id.tvbalance)
        walletimage=findViewById(R.id.walletimage)
        btnstarline=findViewById(R.id.patti)
        imagelist = ArrayList<String>()
        mainrelay=findViewById(R.id.mainrelayapp)
        recyclerView=findViewById(R.id.rcvhome)
        mSwipeRefreshLayout=findViewById(R.id.swipeToRefresh)
        lvwhatsapp = findViewById(R.id.lvwhatsapp)
        lvcallme = findViewById(R.id.lvcallme)
        drawerLayout = findViewById(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // The drawer's menu rows live inside the NavigationView header view, so they are found on
        // navHeader rather than on the activity layout.
        navHeader = navigationView.getHeaderView(0)
        walletll=navHeader.findViewById(R.id.walletll)
        tvname = navHeader.findViewById(R.id.tvname)
        tvmobile = navHeader.findViewById(R.id.tvmobile)
        tvlogout = navHeader.findViewById(R.id.logoutll)
        tvchangepassword= navHeader.findViewById(R.id.changepasswordll)
        tvplay = navHeader.findViewById(R.id.howtoplayll)
        tvrates = navHeader.findViewById(R.id.gameratesll)
        tvratespp= navHeader.findViewById(R.id.ratell)
        tvshare= navHeader.findViewById(R.id.sharell)
        tvmobile = navHeader.findViewById(R.id.tvmobile)
        tvmyprofile = navHeader.findViewById(R.id.tvmyprofile)
        tvbidhistory = navHeader.findViewById(R.id.bidhistoryll)
        lvcontactus= navHeader.findViewById(R.id.lvcontactus)
        imgHistory = navHeader.findViewById(R.id.imgHistory)
        winrelay = navHeader.findViewById(R.id.winhistoryll)
        drawer = findViewById(R.id.drawer)
        // The toolbar's drawer icon opens the drawer from the start edge.
        drawer.setOnClickListener(View.OnClickListener {
            drawerLayout.openDrawer(GravityCompat.START)
        })

        // Both contact buttons get the same slide-in animation when the screen is built.
        lvwhatsapp.animation = AnimationUtils.loadAnimation(context, R.anim.slideinltor)
        lvcallme.animation = AnimationUtils.loadAnimation(context, R.anim.slideinltor)
        lvwhatsapp.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens a chat for mobile_no through an ACTION_VIEW intent. Before the first
                // dashboard answer the number is the one saved in preferences.
                val url = "https://api.whatsapp.com/send?phone=" + mobile_no;
                val i = Intent(Intent.ACTION_VIEW);
                i.data = Uri.parse(url);
                startActivity(i);
            }
        })

        lvcallme.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is involved.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile_no")))
            }
        })

        // The drawer wallet row, walletimage and tvbalance all open the same Wallet screen.
        walletll.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Wallet::class.java)
                startActivity(intent)
            }
        })

        winrelay.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent= Intent(this@MainActivity,
                    WinningHistory::class.java)
                startActivity(intent)
            }
        })

        Log.e("maaaagg", show.toString() + "")

        walletimage.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Wallet::class.java)
                startActivity(intent)
            }
        })

        tvbalance.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Wallet::class.java)
                startActivity(intent)
            }
        })
        tvlogout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A bottom sheet asks for logout confirmation.
                val dialog = BottomSheetDialog(this@MainActivity)
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialoglogout, null, false)
                // The window background is made transparent so that the roundalert drawable set on
                // the view gives the visible shape.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                view.background = resources.getDrawable(R.drawable.roundalert)
                dialog.setContentView(view)
                val yes = dialog.findViewById<TextView>(R.id.yes)
                val no = dialog.findViewById<TextView>(R.id.no)
                dialog.show()

                // Dialog.findViewById returns a nullable view, and the !! relies on dialoglogout
                // containing both the "yes" and "no" ids.
                yes!!.setOnClickListener {
                    dialog.dismiss()
                    val sharedPreferences: SharedPreferences =getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                    val editor_user: SharedPreferences.Editor = sharedPreferences.edit()
                    // Only user_id, security and mobile are removed. Other keys such as user_name
                    // and mobileno stay in "MyPrf".
                    editor_user.remove("user_id")
                    editor_user.remove("security")
                    editor_user.remove("mobile")
                    editor_user.apply()
                    val intent = Intent(this@MainActivity, login::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout)
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // Back from login cannot return to the logged-in screens.
                    finishAffinity()
                }
                no!!.setOnClickListener {
                    dialog.dismiss()
                }


            }
        })

        btnstarline.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, JackpotGame::class.java)
                startActivity(intent)
            }
        })


        tvmyprofile.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Profile::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        })

        // A plain-text ACTION_SEND lets the system offer the apps that can share text. Before the
        // first dashboard answer the text is empty.
        tvshare.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.putExtra(Intent.EXTRA_TEXT, share_msg)
                i.type = "text/plain"
                startActivity(i)
            }
        })
        tvratespp.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // app_link comes from the last dashboard response with status "true". Until then
                // it is empty, no app can open it, and the tap does nothing.
                if (app_link.isNullOrEmpty()) return
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(app_link)
                startActivity(i)
            }
        })

        lvcontactus.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, contactus::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        })

        tvrates.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Gamerates::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        })

        // Opens the in-app change password screen.
        tvchangepassword.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, changepasswordinapp::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        })
        tvplay.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, howtoplay::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        })
        // Bidhistory is opened with the extra "back" set to "1".
        tvbidhistory.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Bidhistory::class.java)
                intent.putExtra("back", "1")
                startActivity(intent)
                overridePendingTransition(R.anim.fadein, R.anim.fadeout)
            }
        })

        // The pull-to-refresh spinner uses black. It is turned off at once because pDialog shows
        // progress during requests.
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.black)
        mSwipeRefreshLayout.setRefreshing(false)
        // The dialog is created and then dismissed, so it exists but stays hidden until a request
        // calls show.
        pDialog = Utility.progressDialog(context);
        pDialog.dismiss()


        // The request runs asynchronously, so the spinner is stopped right after it is queued.
        // While the call is in flight, pDialog is the progress indicator.
        mSwipeRefreshLayout.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                apigetdashboarddata()
                mSwipeRefreshLayout.setRefreshing(false)
            }
        })

        // The divider and layout manager are set before any adapter arrives. Dashboard answers
        // later only swap the adapter.
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(context)
        val sharedPreferences: SharedPreferences = getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
        // getString with a null default leaves userid null when nobody is saved. The dashboard
        // request then carries that null as "user_id".
        userid = sharedPreferences.getString("user_id", null)
        mobile_no = sharedPreferences.getString("mobileno", null)
        username = sharedPreferences.getString("user_name", null)

        tvname.text = "Welcome "+username
        // The drawer header shows the saved mobile number. The dashboard answer later changes
        // mobile_no but does not update this text.
        tvmobile.text = mobile_no

        Log.e("player_id", "player_id" + player_id)



        // A blocked account is logged out and sent back to the login screen
        if(accountblockstatus=="0"){
            val editor_user: SharedPreferences.Editor = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
            editor_user.remove("user_id")
            editor_user.remove("mobile")
            editor_user.commit()
            val intent= Intent(context,login::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        // Slider images are requested once per creation. The dashboard is refreshed more often, on
        // every resume and on each pull-to-refresh.
        apigetsliderimages()

    }


    /**
     * Runs on first display and on every return from another screen, such as Wallet or Bidhistory.
     * Each time it reloads countdown and refetches the dashboard, so the balance and results are
     * current.
     */
    override fun onResume() {
        val sh: SharedPreferences = getSharedPreferences("MyPrf", MODE_PRIVATE)
        countdown = sh.getString("countdown", null)
        apigetdashboarddata()
        super.onResume()

    }

    /**
     * Called after imagelist is filled. It puts a new MainSliderAdapter over the list, starts at
     * slide 0, advances every 5000 ms and stops at the last slide instead of looping.
     */
    private fun setupViews() {
        slider = findViewById(R.id.banner_slider);
        slider.setAdapter(MainSliderAdapter(this, imagelist))
        slider.setSelectedSlide(0)
        slider.setInterval(5000)
        slider.setLoopSlides(false)
        slider.setOnSlideClickListener { position -> position.toString() }
    }

    /**
     * Clears the list first so that repeated calls do not stack duplicate URLs. It posts only the
     * app key. On status "true" it copies each sliderdata[i].slider_image into imagelist, in
     * order, and builds the slider. Other statuses show the server "msg" in a Snackbar. A non-2xx
     * reply gives one toast for code 500 and another for every other code. A transport failure
     * shows the throwable's message.
     */
    fun apigetsliderimages() {
        imagelist.clear()
        if (AppUtils.isNetworkAvailable(this@MainActivity)) {
            pDialog.show()
            val internalObject = JsonObject()
            internalObject.addProperty("app_key", AppUtils.apiKey)
            Log.e("internalObject","res     " +  internalObject)
            AppUtils.service.apigetsliderimages(internalObject).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                    // The Gson body is turned into text and parsed again with org.json. The
                    // "status" and "sliderdata" keys must be present, because JSONObject.getString
                    // and getJSONArray throw when a key is missing.
                    val s = response.body()!!.toString()
                    val jsonObject = JSONObject(s)
                    if (jsonObject.getString("status").equals("true")) {
                        pDialog.dismiss()
                        val group = jsonObject.getJSONArray("sliderdata")
                        for (i in 0 until group.length()) {
                            val subgroup = group.getJSONObject(i)
                            imagelist.add(subgroup.getString("slider_image"))
                        }
                        // Slider.init is given the Picasso-based loader before setupViews attaches
                        // the adapter.
                        Slider.init(PicassoImageLoadingService(this@MainActivity))
                        slider = findViewById(R.id.banner_slider);
                        // setupViews runs right after this line and sets the interval again to
                        // 5000 ms. That later value is the one in effect.
                        slider.setInterval(1000)
                        setupViews()
                    } else {
                        pDialog.dismiss()
                        Snackbar.make(mainrelay, jsonObject.getString("msg"), Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                        pDialog.dismiss()
                        if (response.code() == 500) {
                            Toast.makeText(this@MainActivity,"Internal server error",
                                Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@MainActivity ,"Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show()
                        }
                    }

                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    pDialog.dismiss()
                    Toast.makeText(this@MainActivity ,t.message, Toast.LENGTH_SHORT).show()
                }

            })
        } else {
            // The dialog was never shown on this path, so dismissing it changes nothing on screen.
            pDialog.dismiss()
            Snackbar.make(mainrelay,"No Internet Connection", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the app key, userid and player_id. A 2xx reply sets balance and status fields, saves
     * them to "MyPrf", may route to login or maintenance, and applies betting visibility. Only
     * when "status" is "true" does it also read the version, popup and link fields and rebuild the
     * game list. A 500 reply, any other failing reply, and a transport failure each end with a
     * toast after pDialog is dismissed.
     */
    fun apigetdashboarddata() {
        val context: Context = this@MainActivity
        if (AppUtils.isNetworkAvailable(context)) {
            pDialog.show()
            val internalObject= JsonObject()
            internalObject.addProperty("app_key", AppUtils.apiKey)
            internalObject.addProperty("user_id", userid)
            internalObject.addProperty("player_id", player_id)

            AppUtils.service.apigetdashboarddata(internalObject).enqueue(object : Callback<JsonObject>{
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.isSuccessful){
                        pDialog.dismiss()
                        // The jackpot button and wallet icon are shown first. Further down, the
                        // betting_status branch decides their final state.
                        btnstarline.visibility = View.VISIBLE
                        walletimage.visibility = View.VISIBLE
                        val s = response.body()!!.toString()
                        val jsonObject = JSONObject(s)
                        Log.e("ttttt", jsonObject.toString())
                        // These fields are read whatever "status" says. Each key must be in every
                        // 2xx body, because JSONObject.getString throws JSONException when one is
                        // absent.
                        withdrawstatus = jsonObject.getString("withdraw_status")
                        maintenancestatus =
                            jsonObject.getString("maintainence_msg_status")
                        app_maintainence_msg = jsonObject.getString("app_maintainence_msg")
                        share_msg = jsonObject.getString("share_msg")
                        wallet_amt = jsonObject.getString("wallet_amt")
                        mobile_no = jsonObject.getString("mobile_no")
                        rvstatus = jsonObject.getString("betting_status")
                        transfer_point_status =
                            jsonObject.getString("transfer_point_status")
                        accountblockstatus = jsonObject.getString("account_block_status")
                        tvbalance.text = wallet_amt
                        // This is the same "0" check as in onCreate, now against the server's
                        // value. user_id and mobile are removed synchronously with commit before
                        // login is started.
                        if (accountblockstatus == "0") {
                            val editor_user: SharedPreferences.Editor = getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
                            editor_user.remove("user_id")
                            editor_user.remove("mobile")
                            editor_user.commit()
                            val intent = Intent(this@MainActivity, login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                            // overridePendingTransition exists from API level 5 (ECLAIR), which
                            // this check guards.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                                this@MainActivity.overridePendingTransition(
                                    R.anim.fadein,
                                    R.anim.fadeout
                                )
                            }
                            // finish() does not leave the callback, so the preference writes and
                            // view updates below still run on this finishing instance.
                            finish()
                        }
                        // The wallet amount is saved under both "wallet_amt" and "walletamount",
                        // and the contact number under "whatappnumber", so other screens can read
                        // them without a request.
                        val editor: SharedPreferences.Editor =
                            getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
                        editor.putString("withdrawstatus", withdrawstatus)
                        editor.putString("wallet_amt", wallet_amt)
                        editor.putString("whatappnumber", mobile_no)
                        editor.putString("maintenancemsg", app_maintainence_msg)
                        editor.putString("transfer_point_status", transfer_point_status)
                        editor.putString("share_msg", share_msg)
                        editor.putString("walletamount", wallet_amt)
                        editor.apply()
                        editor.commit()
                        // "1" sends the user to the maintenance screen and closes this one. The
                        // rest of the callback still runs afterwards.
                        if (maintenancestatus == "1") {
                            val intent = Intent(this@MainActivity, maintenancescreen::class.java)
                            startActivity(intent)
                            finish()
                        }
                        // "0" hides the balance, wallet icon and jackpot button, using INVISIBLE
                        // so they keep their space. It also removes the betting drawer rows with
                        // GONE. Any other value shows them all, so a later answer can undo an
                        // earlier hide.
                        if (rvstatus == "0") {
                            walletimage.visibility = View.INVISIBLE
                            tvbalance.visibility = View.INVISIBLE
                            btnstarline.visibility = View.INVISIBLE
                            walletll.visibility = View.GONE
                            winrelay.visibility = View.GONE
                            tvbidhistory.visibility = View.GONE
                            imgHistory.visibility = View.GONE
                            tvrates.visibility = View.GONE
                            tvplay.visibility = View.GONE
                        } else {
                            walletimage.visibility = View.VISIBLE
                            tvbalance.visibility = View.VISIBLE
                            btnstarline.visibility = View.VISIBLE
                            walletll.visibility = View.VISIBLE
                            winrelay.visibility = View.VISIBLE
                            tvbidhistory.visibility = View.VISIBLE
                            imgHistory.visibility = View.VISIBLE
                            tvrates.visibility = View.VISIBLE
                            tvplay.visibility = View.VISIBLE
                        }
                        mSwipeRefreshLayout.isRefreshing = false
                        pDialog.dismiss()
                        // Only an exact "true" enters this branch. On any other status, the rows
                        // already in the list and app_link stay as they were.
                        if (jsonObject.getString("status").equals("true")) {
                            app_link = jsonObject.getString("app_link")

                            user_current_version = jsonObject.getString("user_current_version")
                            user_minimum_version = jsonObject.getString("user_minimum_version")
                            pop_status = jsonObject.getString("pop_status")
                            messagebtn = jsonObject.getString("message")
                            link = jsonObject.getString("link")
                            link_btn_text =
                                jsonObject.getString("link_btn_text")
                            action_type =
                                jsonObject.getString("action_type")
                            action_btn_text =
                                jsonObject.getString("action_btn_text")
                            app_date = jsonObject.getString("app_date")
                            // app_link and the maintenance message are written again here, so
                            // screens reading "app_link" see the latest value.
                            val editor_user: SharedPreferences.Editor =
                                getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit()
                            editor_user.putString("app_link", app_link)
                            editor_user.putString("maintenancemsg", app_maintainence_msg)
                            editor_user.apply()
                            editor_user.commit()
                            Log.e("mmaa", editor_user.toString())
                            // Only a stored value of exactly "0" is changed to "1", both in
                            // preferences and in the field. A null countdown, meaning the key was
                            // never saved, or any other value, leaves both untouched.
                            if (countdown.equals("0", ignoreCase = false)) {
                                val sharedPreferences_user: SharedPreferences =
                                    getSharedPreferences("MyPrf", Context.MODE_PRIVATE)
                                val editor_user3: SharedPreferences.Editor =
                                    sharedPreferences_user.edit()
                                editor_user3.putString("countdown", "1")
                                editor_user3.apply()
                                editor_user3.commit()
                                countdown = "1"
                            }
                            // The shown rows stay until an answer is here. Each answer then
                            // replaces them, so two answers to overlapping requests show each
                            // row once.
                            var group = jsonObject.getJSONArray("result")
                            homeModel.clear()
                            // Each element of "result" becomes one ResultHome, with its fields
                            // passed in the constructor order shown. msg_status is read with
                            // getInt, which also accepts a number sent as a string. For example,
                            // an array of 3 games gives 3 rows in server order.
                            for (i in 0 until group.length()) {
                                var subgroup = group.getJSONObject(i)
                                homeModel.add(
                                    ResultHome(
                                        subgroup.getString("close_result"),
                                        subgroup.getString("close_time"),
                                        subgroup.getString("game_id"),
                                        subgroup.getString("game_name"),
                                        subgroup.getString("game_name_hindi"),
                                        subgroup.getString("game_name_letter"),
                                        subgroup.getString("msg"),
                                        subgroup.getInt("msg_status"),
                                        subgroup.getString("open_result"),
                                        subgroup.getString("open_time"),
                                        subgroup.getString("open_time_sort"),
                                        subgroup.getString("web_chart_url")
                                    )
                                )
                            }
                            // A new adapter is built over homeModel on every answer with status
                            // "true". rvstatus was set from betting_status earlier in this same
                            // callback, so the !! finds a value.
                            val ad = HomeRecyclerAdapter(this@MainActivity, homeModel, rvstatus!!)
                            recyclerView.adapter = ad
                            ad.setItemClickListener(object : HomeRecyclerAdapter.ItemClickListener {
                                override fun onItemClick(
                                    view: View,
                                    category_id: String,
                                    gamename: String
                                ) {

                                }

                            })
                        }
                    } else if (response.code() == 500) {
                        pDialog.dismiss()
                        Toast.makeText(this@MainActivity, "Internal server error", Toast.LENGTH_SHORT).show()
                    } else {
                        pDialog.dismiss()
                        Toast.makeText(this@MainActivity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show()
                    }
                }

                // Called when no HTTP reply arrives or the body cannot be converted. The
                // throwable's message is shown as it is.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    pDialog.dismiss()
                    Toast.makeText(this@MainActivity,t.message, Toast.LENGTH_SHORT).show()
                }

            })
        } else {
            // With no network the dialog was never shown, so only the toast is visible.
            pDialog.dismiss()
            Toast.makeText(context,"No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }



}

/*
 * Shows one row per ResultHome in a RecyclerView, built from the gameshome layout.
 * onCreateViewHolder inflates a row and ViewHolder looks up its views once. onBindViewHolder then
 * fills the game name, the times and ten result cells, colors the status message and wires click
 * handlers that read the row's entry by the bound position. The rvstatus string given at
 * construction holds for every row: "0" hides the status text and keeps the play area from opening
 * a game. A tap on the chart icon opens the webview screen, and a tap on the play area either
 * opens Games or, for a closed game, vibrates and shakes.
 */
package com.e.KrisshMatka.Adapters

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.e.KrisshMatka.Games
import com.e.KrisshMatka.Models.ResultHome
import com.e.KrisshMatka.R
import com.e.KrisshMatka.webview
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView

/**
 * The context is used to inflate nothing itself but to start activities, load animations and
 * colors, and get the vibrator service.
 */
class HomeRecyclerAdapter(val context: Context, val result: ArrayList<ResultHome>, val rvstatus:String)
    : RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder>() {



    /**
     * Set only through setItemClickListener and null until then.
     */
    private var onItemClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,  viewType: Int
    ): ViewHolder {
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.gameshome, parent, false)
        return ViewHolder(view)
    }


    /**
     * Runs on each bind, recycled rows included, so every cell and listener is set again here; the
     * click listeners capture this position.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.tvtitle.setText(result[position].gameName)
        holder.tvopentime.setText("Open: " + result[position].openTime)
        holder.tvclosetime.setText("Close: " + result[position].closeTime)


        // Fill the result digits; "X" stands for a result not yet declared
        if (result[position].openResult==""&&result[position].closeResult==""){
            holder.tvstar.setText("X")
            holder.tvstar1.setText("X")
            holder.tvstar2.setText("X")
            holder.tvstar3.setText("-")
            holder.tvstar4.setText("X")
            holder.tvstar5.setText("X")
            holder.tvstar6.setText("-")
            holder.tvstar7.setText("X")
            holder.tvstar8.setText("X")
            holder.tvstar9.setText("X")
        }
        else if (result[position].openResult!="" && result[position].closeResult!=""){
            holder.tvstar.setText(result[position].openResult.substring(0,1))
            holder.tvstar1.setText(result[position].openResult.substring(1,2) )
            holder.tvstar2.setText(result[position].openResult.substring(2,3) )
            holder.tvstar3.setText("-")
            holder.tvstar4.setText(result[position].openResult.substring(4,5) )
            holder.tvstar5.setText(result[position].closeResult.substring(0,1) )
            holder.tvstar6.setText("-")
            holder.tvstar7.setText(result[position].closeResult.substring(2,3) )
            holder.tvstar8.setText(result[position].closeResult.substring(3,4) )
            holder.tvstar9.setText(result[position].closeResult.substring(4,5) )
        }
        else if (result[position].openResult!=""){
            holder.tvstar.setText(result[position].openResult.substring(0,1))
            holder.tvstar1.setText(result[position].openResult.substring(1,2) )
            holder.tvstar2.setText(result[position].openResult.substring(2,3) )
            holder.tvstar3.setText("-")
            holder.tvstar4.setText(result[position].openResult.substring(4,5) )
            holder.tvstar5.setText("*" )
            holder.tvstar6.setText("-")
            holder.tvstar7.setText("X")
            holder.tvstar8.setText("X")
            holder.tvstar9.setText("X")

        }
        else {
            holder.tvstar.setText("X")
            holder.tvstar1.setText("X")
            holder.tvstar2.setText("X")
            holder.tvstar3.setText("-")
            holder.tvstar4.setText("X")
            holder.tvstar5.setText(result[position].closeResult.substring(0,1) )
            holder.tvstar6.setText("-")
            holder.tvstar7.setText(result[position].closeResult.substring(2,3))
            holder.tvstar8.setText(result[position].closeResult.substring(3,4))
            holder.tvstar9.setText(result[position].closeResult.substring(4,5))
        }

        // Starts a new shimmer on the status text on every bind.
        Shimmer().start(holder.playnowtxt)
        // Attaches the fade-in animation to the star row on each bind.
        holder.lvstar.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fadein))
        // rvstatus never changes for this adapter, so with "0" every row, recycled or not, has its
        // status text hidden.
        if (rvstatus=="0"){
            holder.playrelay.setOnClickListener(View.OnClickListener{ view ->
                Toast.makeText(this.context,"Game",Toast.LENGTH_SHORT).show()
            })
            holder.playnowtxt.setVisibility(View.INVISIBLE)
        }

        // msgStatus 1 colors the message green and any other value red; the image is made visible
        // in both cases.
        if (result[position].msgStatus==1){
            holder.playnowtxt.setText(result[position].msg)
            holder.playnowtxt.setTextColor(context.getResources().getColor(R.color.green))
            holder.img.setVisibility(View.VISIBLE)

        }
        else{
            holder.img.setVisibility(View.VISIBLE)
            holder.playnowtxt.setTextColor(context.getResources().getColor(R.color.red))
            holder.playnowtxt.setText(result[position].msg)
        }
        // Opens the webview screen with the row's webchart value under the "charturl" extra.
        holder.chartimg.setOnClickListener {
            val intent = Intent(context, webview::class.java)
            intent.putExtra("charturl", result[position].webchart)
            context.startActivity(intent)
        }

        holder.playrelay.setOnClickListener {
            // Does nothing when rvstatus is "0"; otherwise an open game (msgStatus 1) starts Games
            // with its name as "title" and its gameId as "id".
            if (rvstatus!="0"){
                if (result[position].msgStatus==1){
                    val intent = Intent(context, Games::class.java)
                    intent.putExtra("title", result[position].gameName)
                    intent.putExtra("id", result[position].gameId)
                    context.startActivity(intent)
                }
                else{
                    // A closed game gets a 500 ms vibration and a shake animation instead; API 26
                    // and later use VibrationEffect, older versions the plain duration call.
                    val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        v.vibrate(500)
                    }
                    val myAnim = AnimationUtils.loadAnimation(context, R.anim.shake)
                    holder.playrelay.startAnimation(myAnim)
                }
            }
        }
    }

    /**
     * Reads the list passed to the constructor, so changes to it show only after the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return result.size
    }

    /**
     * Replaces any listener stored earlier.
     */
    fun setItemClickListener(clickListener: ItemClickListener) {
        onItemClickListener = clickListener
    }

    /**
     * Looks up each view once in init so later binds reuse the references instead of searching the
     * row again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var tvtitle: TextView
        var tvopentime: TextView
        var tvclosetime: TextView
        var tvstar: TextView
        var tvstar1: TextView
        var tvstar2: TextView
        var tvstar3: TextView
        var tvstar4: TextView
        var tvstar5: TextView
        var tvstar6: TextView
        var tvstar7: TextView
        var tvstar8: TextView
        var tvstar9: TextView
        var playnowtxt:ShimmerTextView
        var img: ImageView
        var chartimg:ImageView
        var lvstar:LinearLayout
        var colorgreen:RelativeLayout
        var rlback:RelativeLayout
        var playrelay: RelativeLayout
        lateinit var mainrelayhome: RelativeLayout

        init {
            playrelay = itemView.findViewById(R.id.playrelay)
            rlback = itemView.findViewById(R.id.rlback)
            colorgreen = itemView.findViewById(R.id.colorgreen)
            // chartimg is the view with id tvcalender and img the one with id imgbtn.
            chartimg = itemView.findViewById(R.id.tvcalender)
            img = itemView.findViewById(R.id.imgbtn)
            playnowtxt=itemView.findViewById(R.id.playnowtext)
            lvstar=itemView.findViewById(R.id.lvstar)
            tvstar=itemView.findViewById(R.id.tvstar)
            tvstar1=itemView.findViewById(R.id.tvstar1)
            tvstar2=itemView.findViewById(R.id.tvstar2)
            tvstar3=itemView.findViewById(R.id.tvstar3)
            tvstar4=itemView.findViewById(R.id.tvstar4)
            tvstar5=itemView.findViewById(R.id.tvstar5)
            tvstar6=itemView.findViewById(R.id.tvstar6)
            tvstar7=itemView.findViewById(R.id.tvstar7)
            tvstar8=itemView.findViewById(R.id.tvstar8)
            tvstar9=itemView.findViewById(R.id.tvstar9)
            tvtitle = itemView.findViewById(R.id.tvtitle)
            tvopentime = itemView.findViewById(R.id.tvopentime)
            tvclosetime = itemView.findViewById(R.id.tvclosetime)


        }


    }

    /**
     * Callback taking the clicked view, a category id and a game name.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, category_id: String, gamename: String)
    }


}

/*
 * Builds the jackpot game screen: on creation it reads the stored user's id, name, mobile and
 * contact number from the "MyPrf" preferences, finds the layout's views and gives the recycler
 * view a vertical list layout. Two text buttons open the bid-history and win-history screens, each
 * tagged with screen "4". A tab strip is bound to a view pager whose pages come from
 * JackpotlistAdapter, and a JSON body holding an app key and the user id is assembled last.
 */
package com.e.KrisshMatka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.e.KrisshMatka.Adapters.JackpotlistAdapter;
import com.e.KrisshMatka.Models.ResultHome;
import com.e.KrisshMatka.Utilty.Utility;
import com.e.KrisshMatka.networkcall.CommonUrl;
import com.e.KrisshMatka.networkcall.IGoogleApi;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class JackpotGame extends AppCompatActivity {

    IGoogleApi mservice;
    ProgressDialog pDialog;
    String whatappnumber, userid, user_name,mobile;
    SharedPreferences prefs;
    TextView tvsinglepaana,tvsingledigit,tvdoublepaana,tvtriplepaana,tvbid,tvwin;
    ImageView imgback;
    RelativeLayout layout;
    RecyclerView rvfundhistory;

    ViewPager viewPager;
    TabLayout tabLayout;

    JsonObject internalObject = new JsonObject();

    ArrayList<ResultHome> homeModel = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot_game);

        pDialog = Utility.progressDialog(JackpotGame.this);
        // The dialog is dismissed at once, so it is kept for later use without covering the screen
        // on start.
        pDialog.dismiss();
        prefs = getSharedPreferences("MyPrf", MODE_PRIVATE);
        // Each value is null when its key was never saved; userid then goes into the JSON body at
        // the end.
        userid = prefs.getString("user_id", null);
        user_name = prefs.getString("user_name", null);
        mobile = prefs.getString("mobile", null);
        whatappnumber = prefs.getString("whatappnumber", null);


        mservice = CommonUrl.getGoogleApi();
        layout = findViewById(R.id.layout);
        tvbid=findViewById(R.id.tvbid);
        tvwin=findViewById(R.id.tvwin);
        rvfundhistory=findViewById(R.id.rvfundhistory);
        tvsingledigit=findViewById(R.id.tvsingledigit);
        tvsinglepaana=findViewById(R.id.tvsinglepaana);
        tvdoublepaana=findViewById(R.id.tvdoublepaana);
        tvtriplepaana=findViewById(R.id.tvtriplepaana);
        // A fixed size lets RecyclerView skip re-measuring itself when its items change.
        rvfundhistory.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(JackpotGame.this, LinearLayoutManager.VERTICAL, false);
        rvfundhistory.setLayoutManager(mLayoutManager2);

        tvbid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(JackpotGame.this, BidhistoryStar.class);
                // The win-history button below passes the same "screen" value, so both history
                // screens receive the same key.
                intent.putExtra("screen", "4");
                startActivity(intent);
            }
        });
        tvwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(JackpotGame.this, Winhistorystar.class);
                intent.putExtra("screen", "4");
                startActivity(intent);
            }
        });

        viewPager = findViewById(R.id.viewPager);

        JackpotlistAdapter adapter = new JackpotlistAdapter(JackpotGame.this,getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tabs);

        // This creates one tab per adapter page and keeps tab taps and page swipes in step, so it
        // must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        // This local object is separate from the field of the same name, which is left empty.
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", "YOUR_APP_KEY");
        internalObject.addProperty("user_id", userid);

    }}

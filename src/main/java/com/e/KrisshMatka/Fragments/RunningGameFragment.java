/*
 * Loads the list of running games from the server into a pull-to-refresh list. Tapping a row asks
 * the server whether that game is open, and only then starts the Jactpot activity. onCreateView
 * reads the stored user id and sends the list request once. Every swipe sends it again. Each
 * response rebuilds homeModel, and the tap handler reads that list by position. Both requests
 * share one progress dialog, which is shown before each call is queued and dismissed on every
 * response, parse-error and failure path.
 */
package com.e.KrisshMatka.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.e.KrisshMatka.Adapters.RunningGameAdapter;
import com.e.KrisshMatka.Jactpot;
import com.e.KrisshMatka.Models.HomeRunningModel;
import com.e.KrisshMatka.R;
import com.e.KrisshMatka.Utilty.Utility;
import com.e.KrisshMatka.networkcall.CommonUrl;
import com.e.KrisshMatka.networkcall.IGoogleApi;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RunningGameFragment extends Fragment {

    RecyclerView rvtransaction;
    RelativeLayout mainrelay;
    ProgressDialog pDialog;
    ImageView tvdata;
    String userid;
    IGoogleApi mservice;
    SharedPreferences prefs;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Shared between the list request, which clears and refills it, and the tap handler, which
     * indexes it. The adapter is built on this same list, so a row's adapter position is also its
     * index here.
     */
    ArrayList<HomeRunningModel>homeModel=new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_running_game, container, false);

        mainrelay=view.findViewById(R.id.mainrelay);
        tvdata=view.findViewById(R.id.tvdata);
        rvtransaction=view.findViewById(R.id.rvtransaction);
        // Tells the RecyclerView that content changes never alter its own size, which lets it skip
        // some layout passes.
        rvtransaction.setHasFixedSize(true);
        rvtransaction.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSwipeRefreshLayout =  view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.apppink);

        // Built once and dismissed at once, so the dialog is not visible until a request calls
        // show(). Both request methods reuse this one instance.
        pDialog= Utility.progressDialog(getActivity());
        pDialog.dismiss();


        prefs = getActivity().getSharedPreferences(
                "MyPrf", Context.MODE_PRIVATE);
        // Null when no id was stored under "user_id". addProperty then sends that member as a JSON
        // null.
        userid = prefs.getString("user_id", null);

        mservice= CommonUrl.getGoogleApi();


        // Clicks are detected from raw touches here rather than in the adapter. The position comes
        // from getChildAdapterPosition on the row under the finger.
        rvtransaction.addOnItemTouchListener(new RunningGameFragment.RecyclerTouchListener(getActivity(), rvtransaction, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                HomeRunningModel model = homeModel.get(position);
                apicheckroulettegamestatus(model.getGame_id(),model.getGame_name());

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Sends the same body as the first load, so a swipe repeats that request and replaces the
        // rows.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(true);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("app_key", "YOUR_APP_KEY");
            jsonObject.addProperty("user_id", userid);

            apiroulettegame(jsonObject);
        });

        // Runs each time the view is created, so returning to this fragment always loads the list
        // again.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_key", "YOUR_APP_KEY");
        jsonObject.addProperty("user_id", userid);

        apiroulettegame(jsonObject);

        return view;
    }

    private void apiroulettegame(JsonObject jsonObject) {

        Log.e("12345", "apicartupdate: " + jsonObject.get("user_id"));
        pDialog.show();
        // Retrofit on Android runs these callbacks on the main thread, so they can touch views
        // directly.
        mservice.apiroulettegame(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The screen may have been left while the request ran; its views are gone then.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    Log.e("12345", "apicartupdate: " + response.toString());
                    try {
                        // The Gson body is written back to text and parsed with org.json, so any
                        // missing key below throws JSONException and ends in the catch.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        mSwipeRefreshLayout.setRefreshing(false);

                        // Without an "active_result" array, the catch stops the spinner and the
                        // dialog, and the list is not cleared.
                        JSONArray jsonArray = jsonObject.getJSONArray("active_result");
                        // The shown rows stay until the answer is here, so a refresh replaces them
                        // instead of appending to them.
                        homeModel.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Log.e("res", "   " + object.getString("game_id"));
                            // Every row needs game_id, game_name, open_time, open_time_sort,
                            // close_time, msg and msg_status. The sixth constructor argument is
                            // always an empty string. One missing key aborts the loop at that row.
                            homeModel.add(new HomeRunningModel(object.getString("game_id"), object.getString("game_name"), object.getString("open_time"),
                                    object.getString("open_time_sort"), object.getString("close_time"),"",object.getString("msg"), object.getString("msg_status")));

                        }
                        Log.e("12345", "homemodel: " + homeModel);
                        // A new adapter is set on each successful response instead of notifying
                        // the old one.
                        RunningGameAdapter runningGameAdapter = new RunningGameAdapter(getActivity(),homeModel, "");

                        rvtransaction.setAdapter(runningGameAdapter);
                        pDialog.dismiss();

                    } catch (JSONException e) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else if (response.code() != 500) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    pDialog.dismiss();
                    final Snackbar snackbar = Snackbar.make(mainrelay, R.string.error404, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(getActivity().getResources().getColor(R.color.red));

                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    mSwipeRefreshLayout.setRefreshing(false);
                    final Snackbar snackbar = Snackbar.make(mainrelay, R.string.internalserver, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(getActivity().getResources().getColor(R.color.red));
                    snackbar.show();
                }
            }

            // Called when no HTTP response arrived or the body could not be converted.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isAdded()) return;
                mSwipeRefreshLayout.setRefreshing(false);
                final Snackbar snackbar = Snackbar.make(mainrelay, R.string.serverError, Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getActivity().getResources().getColor(R.color.red));
                snackbar.show();
                pDialog.dismiss();
            }
        });
    }


    /**
     * Sends the app key and the tapped game's id. A game_status of "1" opens Jactpot with the
     * row's title and id as extras. Any other status shows the server's "msg" text instead. The
     * caller's title and game id are captured by the callback, so they must stay effectively
     * final.
     */
    private void apicheckroulettegamestatus(String game_id, final String title) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_key", "YOUR_APP_KEY");
        jsonObject.addProperty("game_id",game_id);
        pDialog.show();
        mservice.apicheckroulettegamestatus(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        Log.e("coupon", "onResponse: " + jsonObject);
                        // Dismissed before the fields are read, so a later missing key leaves the
                        // dialog closed.
                        pDialog.dismiss();
                        String game_status=jsonObject.getString("game_status");
                        Log.e("game_status","    game_status   "+ game_status);

                        // getString turns a numeric value into text, so a status sent as the
                        // number 1 also matches.
                        if (game_status.equals("1")){
                            Intent i = new Intent(getActivity(), Jactpot.class);
                            i.putExtra("title",title);
                            i.putExtra("id",game_id);
                            startActivity(i);
                            // Must follow startActivity to apply the fade to that transition.
                            getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        }else {
                            final Snackbar snackbar = Snackbar.make(mainrelay, jsonObject.getString("msg"), Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(getActivity().getResources().getColor(R.color.red));
                            snackbar.show();
                        }

                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();

                    }
                } else if (response.code() != 500) {
                    pDialog.dismiss();
                    final Snackbar snackbar = Snackbar.make(mainrelay, R.string.error404, Snackbar.LENGTH_LONG);
                    // This branch and onFailure use red_dark; the other error snackbars use red.
                    snackbar.getView().setBackgroundColor(getActivity().getResources().getColor(R.color.red_dark));
                    snackbar.show();
                } else {
                    pDialog.dismiss();
                    final Snackbar snackbar = Snackbar.make(mainrelay, R.string.internalserver, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(getActivity().getResources().getColor(R.color.red));
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (!isAdded()) return;
                final Snackbar snackbar = Snackbar.make(mainrelay, R.string.serverError, Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getActivity().getResources().getColor(R.color.red_dark));
                snackbar.show();
                pDialog.dismiss();

            }
        });
    }

    /**
     * Turns touches on the RecyclerView into row click and long-click callbacks without consuming
     * the touches.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            // Only single taps and long presses are handled. Other gestures fall through to
            // SimpleOnGestureListener's defaults, which return false.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true on the up
                    // event of a single tap. That is what triggers onClick, once per tap.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Can find no child when the press lands between rows; then no callback is
                    // made.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Never intercepts, so the list still scrolls and its rows still get their own touch
            // events.
            return false;
        }

        /**
         * Left empty because onInterceptTouchEvent never returns true, so events are never routed
         * here.
         */
        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Passes the tapped row view and its adapter position. In this fragment, only onClick does
     * anything.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}

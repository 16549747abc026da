/*
 * Shows the running jackpot games as rows. onCreateViewHolder inflates runninggame_row and caches
 * its four text views in a ViewHolder, and onBindViewHolder fills them from the model at that
 * position. The adapter keeps the caller's list itself, so the count and the bound rows follow
 * later changes to that list once the adapter is notified.
 */
package com.e.KrisshMatka.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.KrisshMatka.Models.HomeRunningModel;
import com.e.KrisshMatka.R;

import java.util.ArrayList;

/**
 * One row per running game: its name, open and close time and message. Taps are handled by the
 * list's touch listener in RunningGameFragment.
 */
public class RunningGameAdapter extends RecyclerView.Adapter<RunningGameAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<HomeRunningModel> games;

    public RunningGameAdapter(Context context, ArrayList<HomeRunningModel> games, String type) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // list, and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.runninggame_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeRunningModel game = games.get(position);
        holder.tvtitle.setText(game.getGame_name());
        // An open time of "11:00 AM" reads "Open: 11:00 AM", which is the text the jackpot tests
        // check.
        holder.tvopentime.setText("Open: " + game.getOpen_time());
        holder.tvclosetime.setText("Close: " + game.getClose_time());
        holder.tvmsg.setText(game.getMsg());
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Holds the row's views, so a reused row is rebound without searching its layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvtitle, tvopentime, tvclosetime, tvmsg;

        ViewHolder(View itemView) {
            super(itemView);
            tvtitle = itemView.findViewById(R.id.tvtitle);
            tvopentime = itemView.findViewById(R.id.tvopentime);
            tvclosetime = itemView.findViewById(R.id.tvclosetime);
            tvmsg = itemView.findViewById(R.id.tvmsg);
        }
    }
}

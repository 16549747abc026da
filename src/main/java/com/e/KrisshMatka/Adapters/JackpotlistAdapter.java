/*
 * Gives the tab pager one page: every position gets a new RunningGameFragment titled "Running
 * Games", and a count of one keeps the pager from asking for any other position.
 */
package com.e.KrisshMatka.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.e.KrisshMatka.Fragments.RunningGameFragment;

/**
 * The jackpot screen's tabs: one page, the running games.
 */
public class JackpotlistAdapter extends FragmentPagerAdapter {

    public JackpotlistAdapter(Context context, FragmentManager fm) {
        // Only the page on screen is moved to the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new RunningGameFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Running Games";
    }
}

/*
 * Holds one running jackpot game, set once through the constructor and read through getters. The
 * adapter shows the name, the open and close times and the message, and a row tap sends the game
 * id to the status check.
 */
package com.e.KrisshMatka.Models;

/**
 * One running game of the jackpot list, as apiroulettegame sends it.
 */
public class HomeRunningModel {
    /**
     * Every value, times included, stays as the server's string, so nothing is parsed or formatted
     * here.
     */
    private String game_id, game_name, open_time, open_time_sort, close_time, close_time_sort, msg, msg_status;

    public HomeRunningModel(String game_id, String game_name, String open_time, String open_time_sort,
                            String close_time, String close_time_sort, String msg, String msg_status) {
        this.game_id = game_id;
        this.game_name = game_name;
        this.open_time = open_time;
        this.open_time_sort = open_time_sort;
        this.close_time = close_time;
        this.close_time_sort = close_time_sort;
        this.msg = msg;
        this.msg_status = msg_status;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getMsg() {
        return msg;
    }
}

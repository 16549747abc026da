package com.e.KrisshMatka.Models

/**
 * One game of the home list, as the dashboard sends it.
 */
data class ResultHome(
    val closeResult: String,
    val closeTime: String,
    val gameId: String,
    val gameName: String,
    val gameNameHindi: String,
    val gameNameLetter: String,
    val msg: String,
    val msgStatus: Int,
    val openResult: String,
    val openTime: String,
    val openTimeSort: String,
    val webchart: String
)

/*
 * Each path is resolved against BASE_URL, so with a root base URL the server sees
 * "/apiroulettegame" and so on, the keys AppTest answers by. Gson converts the bodies to and from
 * JsonObject.
 */
package com.e.KrisshMatka.networkcall;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The API server's calls. Each posts a JSON body (app_key and the call's own fields) and answers
 * with a JSON object.
 */
public interface IGoogleApi {

    @POST("apigetsliderimages")
    Call<JsonObject> apigetsliderimages(@Body JsonObject body);

    @POST("apigetdashboarddata")
    Call<JsonObject> apigetdashboarddata(@Body JsonObject body);

    @POST("apiroulettegame")
    Call<JsonObject> apiroulettegame(@Body JsonObject body);

    @POST("apicheckroulettegamestatus")
    Call<JsonObject> apicheckroulettegamestatus(@Body JsonObject body);
}

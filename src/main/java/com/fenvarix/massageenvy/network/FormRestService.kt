package com.fenvarix.massageenvy.network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface FormRestService {
    @GET
    fun doGet(@Url url: String?, @Header("Accept") accept: String?, @Header("Authorization") authoried: String?): Call<JsonObject?>

    /**
     * Each map entry becomes a request header; Retrofit rejects a null value in the map.
     */
    @GET
    fun doGetWithHeaders(@Url url: String?, @HeaderMap params: HashMap<String?, String?>?): Call<JsonObject?>

    @POST
    @Multipart
    fun doImagePost(@Url url: String?, @Header("Accept") accept: String?, @Header("Authorization") authoried: String?, @Body params: HashMap<String?, RequestBody?>?): Call<JsonObject?>


    @POST
    @Multipart
    fun doImagePostMultipart(@Url url: String?, @HeaderMap paramHashMap: HashMap<String?, String?>?, @Part file: MultipartBody.Part?): Call<JsonObject?>

    /**
     * Each list item is sent as its own part, and each PartMap entry becomes a named form part.
     */
    @POST
    @Multipart
    fun doImagePostMultipartParams(@Url url: String?, @HeaderMap paramHashMap: HashMap<String?, String?>?, @Part images: List<MultipartBody.Part?>?, @PartMap parms: Map<String?, RequestBody?>?): Call<JsonObject?>

    @POST
    fun doPost(@Url url: String?, @Header("Accept") accept: String?, @Header("Authorization") authoried: String?, @Body jsonObject: JsonObject?): Call<JsonObject?>

    @POST
    fun doPostWithHeaders(@Url url: String?, @HeaderMap jsonObject: HashMap<String?, String?>?, @Body jsonParams: JsonObject?): Call<JsonObject?>

    @POST
    fun doPostWithHeadersWithOutParams(@Url url: String?, @HeaderMap jsonObject: HashMap<String?, String?>?): Call<JsonObject?>

    /**
     * Returns a JSON array, unlike the other methods, and adds no headers.
     */
    @GET
    fun doGetWithOutHeaders(@Url url: String?): Call<JsonArray?>
}

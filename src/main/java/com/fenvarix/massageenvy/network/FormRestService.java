/*
 * Declares the HTTP calls a Retrofit instance turns into requests. Each one takes its target
 * through @Url, so a single interface serves every endpoint. Each returns an unexecuted Call whose
 * body is parsed as a Gson JsonObject, except one GET that expects a top-level array. Headers come
 * either as the fixed Accept and Authorization pair or as a caller-built map.
 */
package com.fenvarix.massageenvy.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface FormRestService {
    @GET
    Call<JsonObject> doGet(@Url String url, @Header("Accept") String accept, @Header("Authorization") String authoried);

    @GET
    Call<JsonObject> doGetWithHeaders(@Url String url, @HeaderMap HashMap<String, String> params);

    @DELETE
    Call<JsonObject> doDeleteWithHeaders(@Url String url, @HeaderMap HashMap<String, String> params);

    @POST
    @Multipart
    Call<JsonObject> doImagePost(@Url String url, @Header("Accept") String accept, @Header("Authorization") String authoried, @PartMap HashMap<String, RequestBody> params);


    @POST
    @Multipart
    Call<JsonObject> doImagePostMultipart(@Url String url, @HeaderMap HashMap<String, String> paramHashMap, @Part MultipartBody.Part file);

    /**
     * Sends every file part in the list and every text field in the map in one multipart request.
     */
    @POST
    @Multipart
    Call<JsonObject> doImagePostMultipartParams(@Url String url, @HeaderMap HashMap<String, String> paramHashMap, @Part List<MultipartBody.Part> images, @PartMap Map<String, RequestBody> parms);

    @POST
    Call<JsonObject> doPost(@Url String url, @Header("Accept") String accept, @Header("Authorization") String authoried, @Body JsonObject jsonObject);

    @POST
    Call<JsonObject> doPostWithHeaders(@Url String url, @HeaderMap HashMap<String, String> jsonObject, @Body JsonObject jsonParams);

    @POST
    Call<JsonObject> doPostWithHeadersWithOutParams(@Url String url, @HeaderMap HashMap<String, String> jsonObject);

    /**
     * Adds no headers, and parsing fails unless the response is a top-level JSON array.
     */
    @GET
    Call<JsonArray> doGetWithOutHeaders(@Url String url);
}

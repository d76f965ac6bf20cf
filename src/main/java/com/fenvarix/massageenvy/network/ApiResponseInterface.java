package com.fenvarix.massageenvy.network;

import com.google.gson.JsonObject;

import retrofit2.Response;

/**
 * Common network listener interface for all activity and fragments which support
 * access to display the network responses.
 */
public interface ApiResponseInterface {
    /** Call this method if success result comes from server.  */
    void isSuccess(Response<JsonObject> response);

    /** Call this method if any error occurs from server.  */
    void isError(String errorCode);
}

// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** An HTTP answer: status, content type and body text. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final String body;

    public Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the standard envelope around dataContent. */
    public static Reply ok(JsonElement dataContent) {
        JsonObject env = new JsonObject();
        env.add("dataContent", dataContent == null ? JsonNull.INSTANCE : dataContent);
        JsonObject err = new JsonObject();
        err.addProperty("anyErrors", false);
        err.add("errors", new JsonArray());
        env.add("errorContent", err);
        env.add("metadata", new JsonObject());
        return json(200, env);
    }

    /** The standard envelope with dataContent null and one error in the errors array. */
    public static Reply error(int status, String errorCode, String userMessage) {
        JsonArray errors = new JsonArray();
        errors.add(errorItem(errorCode, userMessage));
        return errorEnvelope(status, errors);
    }

    /** Same as error(), but errors is a single object (some callers read it that way). */
    public static Reply errorObject(int status, String errorCode, String userMessage) {
        return errorEnvelope(status, errorItem(errorCode, userMessage));
    }

    static JsonObject errorItem(String errorCode, String userMessage) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", errorCode);
        e.addProperty("errorMessage", userMessage);
        e.addProperty("userErrorMessage", userMessage);
        return e;
    }

    static Reply errorEnvelope(int status, JsonElement errors) {
        JsonObject env = new JsonObject();
        env.add("dataContent", JsonNull.INSTANCE);
        JsonObject err = new JsonObject();
        err.addProperty("anyErrors", true);
        err.add("errors", errors);
        env.add("errorContent", err);
        env.add("metadata", new JsonObject());
        return json(status, env);
    }

    /** A body that is not enveloped. */
    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString());
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html);
    }
}

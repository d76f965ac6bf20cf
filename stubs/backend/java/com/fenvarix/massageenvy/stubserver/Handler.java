// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

/** One route's handler. */
public interface Handler {
    Reply handle(Req req) throws Exception;
}

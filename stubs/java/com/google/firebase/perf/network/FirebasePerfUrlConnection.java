// Stand-in for Firebase Performance's URL instrumentation (not served here): it measures nothing
// and returns the connection it is given.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}

// Stand-in for Firebase Performance's URL connection wrapper (com.google.firebase:firebase-perf).
// No metrics are collected here: the caller's real connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}

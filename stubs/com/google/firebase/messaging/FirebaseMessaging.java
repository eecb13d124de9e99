// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), with the fields
// that the library-internal branches of the app's dispatchers read. No messaging backend can be
// reached here: no token is ever issued.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

import messaging.AppVersionInfo;

public class FirebaseMessaging {

    /** The token store, shared by all instances and created on first use. */
    public static com.google.firebase.messaging.a_2 o;

    private static FirebaseMessaging instance;

    public final FirebaseApp a;
    public final Context d;
    public final a_2 g;
    public final AppVersionInfo l;

    FirebaseMessaging(FirebaseApp app) {
        this.a = app;
        this.d = app.context;
        this.g = new a_2();
        this.l = new AppVersionInfo(app.context);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }


    /** No token can be issued without the messaging backend: the task fails. */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** Auto-init state: c is the explicit setting (null = the app's default). */
    public static class a_2 {
        public Boolean c;

        public synchronized void a() {
        }
    }
}

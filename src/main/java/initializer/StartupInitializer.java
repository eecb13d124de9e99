package initializer;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * First step of the application's onCreate: sets up Firebase, which crash collection and the
 * other Firebase parts started after it rely on.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}

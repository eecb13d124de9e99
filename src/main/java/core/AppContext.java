package core;

import android.content.Context;

/**
 * The application context for code that has none at hand; set by the scan engine's first user.
 */
public final class AppContext {
    public static volatile Context context;
}

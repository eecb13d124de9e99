/*
 * Holds one process-wide object that keeps the application context. It is created on the first
 * getInstance call, using double-checked locking on a volatile field, so concurrent first calls
 * build only one instance.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;

import common.Logger;

public final class AppSingleton {
  public static final Logger LOG = Logger.create(AppSingleton.class);

  @SuppressLint("StaticFieldLeak")
  public static volatile AppSingleton instance;
  public final Context appContext;

  public AppSingleton(Context context) {
    // The application context is kept so that an Activity passed in is not retained. Later
    // getInstance calls ignore their argument.
    appContext = context.getApplicationContext();
  }

  public static AppSingleton getInstance(Context context) {
    if (instance == null) {
      synchronized (AppSingleton.class) {
        if (instance == null) {
          instance = new AppSingleton(context);
        }
      }
    }
    return instance;
  }
}

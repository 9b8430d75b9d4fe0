/*
 * Reads and writes boolean settings in a private SharedPreferences file named for in-app
 * messaging, and can also read them from the application manifest's meta-data. Each method fetches
 * the application context from the FirebaseApp on every call. getBoolean writes its default back
 * when a key is missing, while getCachedBoolean only reads. The meta-data methods fall back to the
 * default, or to false, when the package lookup fails.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;

/**
 * Reads in-app messaging settings from SharedPreferences and/or ApplicationInfo meta-data.
 */
public class InAppPrefs {

    private final FirebaseApp firebaseApp;

    public InAppPrefs(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // The cast expects the FirebaseApp's context to be an Application; any other context type
        // throws ClassCastException.
        Application application = (Application) firebaseApp.getApplicationContext();
        SharedPreferences preferences = application.getSharedPreferences(
                "com.google.firebase.inappmessaging",
                Context.MODE_PRIVATE);

        if (preferences.contains(key)) {
            return preferences.getBoolean(key, defaultValue);
        }

        // Storing the default means the first call fixes the value: after getBoolean("k", true)
        // once, a later getBoolean("k", false) returns true.
        setBoolean(key, defaultValue);
        return defaultValue;
    }

    public boolean hasKey(String key) {
        Application application = (Application) firebaseApp.getApplicationContext();
        SharedPreferences preferences = application
                .getSharedPreferences("com.google.firebase.inappmessaging",
                        Context.MODE_PRIVATE);

        return preferences.contains(key);
    }

    public boolean getCachedBoolean(String key, boolean defaultValue) {
        Application application = (Application) firebaseApp.getApplicationContext();
        SharedPreferences preferences = application.getSharedPreferences(
                "com.google.firebase.inappmessaging",
                Context.MODE_PRIVATE);

        if (preferences.contains(key)) {
            return preferences.getBoolean(key, defaultValue);
        }

        // Same lookup as getBoolean, but a missing key stays missing, so hasKey still returns
        // false afterwards.
        return defaultValue;
    }

    public void setBoolean(String key, boolean value) {
        Application application = (Application) firebaseApp.getApplicationContext();
        SharedPreferences preferences = application
                .getSharedPreferences("com.google.firebase.inappmessaging",
                        Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply writes to disk asynchronously, but the in-memory preferences hold the new value at
        // once, so an immediate getBoolean returns it.
        editor.apply();
    }

    public boolean getMetaBoolean(final String key, final boolean defaultValue) {
        Application application = (Application) firebaseApp.getApplicationContext();

        try {
            PackageManager pm = application.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai =
                        pm.getApplicationInfo(application.getPackageName(),
                                PackageManager.GET_META_DATA);

                // metaData is null when the manifest declares no meta-data at all. For a key whose
                // value is not a boolean, getBoolean returns false rather than the default.
                if (ai != null && ai.metaData != null && ai.metaData.containsKey(key)) {
                    return ai.metaData.getBoolean(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore and return default value
        }

        return defaultValue;
    }

    public boolean hasMetaKey(final String key) {
        Application application = (Application) firebaseApp.getApplicationContext();

        try {
            PackageManager pm = application.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai =
                        pm.getApplicationInfo(application.getPackageName(),
                                PackageManager.GET_META_DATA);

                if (ai != null && ai.metaData != null && ai.metaData.containsKey(key)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore and return false
        }

        return false;
    }
}

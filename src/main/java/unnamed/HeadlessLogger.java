/*
 * Static logging helpers under one tag. Debug and info messages are written only when that level
 * is enabled for the tag; warnings and errors are always passed to Log.
 */
package unnamed;

import android.util.Log;

public class HeadlessLogger {
  public static void debug(String msg) {
    if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
      Log.d("FIAM.Headless", msg);
    }
  }

  public static void info(String msg) {
    if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
      Log.i("FIAM.Headless", msg);
    }
  }

  public static void warn(String msg) {
    Log.w("FIAM.Headless", msg);
  }

  public static void error(String msg) {
    Log.e("FIAM.Headless", msg);
  }
}

// Stand-in for the stray logger in package util.log (not served): forwards to android.util.Log.
package util.log;

import android.util.Log;

public final class Logger {
    public static void debug(String message) { Log.d("Logger", message); }
    public static void log(String message) { Log.i("Logger", message); }
}

// Stand-in for the stray logger in package debug.log (not served): forwards to android.util.Log.
package debug.log;

import android.util.Log;

public final class Logger {
    public static void log(String message) { Log.i("Logger", message); }
}

// Stand-in for the stray logger in package logging.core (not served): forwards to android.util.Log.
package logging.core;

import android.util.Log;

public final class Logger {
    public static void debug(String message) { Log.d("Logger", message); }
    public static void log(String message) { Log.i("Logger", message); }
}

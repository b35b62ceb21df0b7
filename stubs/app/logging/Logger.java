// Stand-in for the stray logger in package app.logging (not served): forwards to android.util.Log.
package app.logging;

import android.util.Log;

public final class Logger {
    public static void log(String message) { Log.i("Logger", message); }
}

package zalrovan.logmanager;

import android.util.Log;

/**
 * Stand-in for the maker's logging library, which no registry serves: LogEA writes the value to
 * android.util.Log, with the stack trace when it is a Throwable.
 */
public class LogManager {

    private static final String TAG = "LogManager";

    public static void LogEA(Object value) {
        if (value instanceof Throwable) {
            Log.e(TAG, String.valueOf(value), (Throwable) value);
        } else {
            Log.e(TAG, String.valueOf(value));
        }
    }
}

package debuglog;

import android.util.Log;
import android.util.Printer;

/**
 * Debug builds: every line goes to the console at debug level.
 */
public class DebugLogPrinter implements Printer {

    @Override
    public void println(String x) {
        Log.d("mvbox", x);
    }
}

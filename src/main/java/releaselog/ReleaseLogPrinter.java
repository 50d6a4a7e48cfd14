package releaselog;

import android.util.Log;
import android.util.Printer;

/**
 * Release builds: lines go to the console at info level only.
 */
public class ReleaseLogPrinter implements Printer {

    @Override
    public void println(String x) {
        Log.i("mvbox", x);
    }
}

package looper;

import android.os.Looper;
import android.util.Printer;

/**
 * Installs message printers on the main looper; it logs each message it dispatches through them.
 */
public final class LogPrinterRegistry {

    private static final LogPrinterRegistry INSTANCE = new LogPrinterRegistry();

    private LogPrinterRegistry() {
    }

    public static LogPrinterRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Printer printer) {
        Looper.getMainLooper().setMessageLogging(printer);
    }
}

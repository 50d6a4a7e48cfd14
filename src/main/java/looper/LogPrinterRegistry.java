/*
 * Lets several printers share the main looper's single message-logging slot by fanning each line
 * out to every registered printer.
 */
package looper;

import android.os.Looper;
import android.util.Printer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Installs message printers on the main looper; it logs each message it dispatches through them.
 */
public final class LogPrinterRegistry {

    private static final LogPrinterRegistry INSTANCE = new LogPrinterRegistry();

    /**
     * Copy-on-write lets register run while the dispatcher is iterating over the printers.
     */
    private final List<Printer> printers = new CopyOnWriteArrayList<>();

    private final Printer dispatcher = new Printer() {
        @Override
        public void println(String x) {
            for (Printer p : printers) {
                p.println(x);
            }
        }
    };

    private LogPrinterRegistry() {
    }

    public static LogPrinterRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Every call sets the same dispatcher again, replacing any printer set on the main looper
     * elsewhere. Registering a printer twice makes it print each line twice.
     */
    public void register(Printer printer) {
        printers.add(printer);
        Looper.getMainLooper().setMessageLogging(dispatcher);
    }
}

package logconfig;

import android.util.Printer;

/**
 * The two printers the app's log lines go to: the primary (console) and the secondary (file).
 */
public final class LoggerConfigurer {

    private static volatile Printer sPrimaryPrinter;
    private static volatile Printer sSecondaryPrinter;

    private LoggerConfigurer() {
    }

    public static void setPrimaryPrinter(Printer printer) {
        sPrimaryPrinter = printer;
    }

    public static void setSecondaryPrinter(Printer printer) {
        sSecondaryPrinter = printer;
    }

    public static Printer getPrimaryPrinter() {
        return sPrimaryPrinter;
    }

    public static Printer getSecondaryPrinter() {
        return sSecondaryPrinter;
    }
}

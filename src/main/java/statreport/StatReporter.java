/*
 * Static factory for short video delete stats; each call builds a fresh stat object, so nothing is
 * shared between reports.
 */
package statreport;

import stat.DeleteClickStat;
import stat.DeleteDialogStat;

/** The short video delete stats. */
public final class StatReporter {

    private StatReporter() {
    }

    public static DeleteClickStat deleteClick() {
        return new DeleteClickStat();
    }

    /**
     * Confirming a delete is recorded with the dialog stat type, not a separate confirm type.
     */
    public static DeleteDialogStat deleteConfirm() {
        return new DeleteDialogStat();
    }
}

package y3;

import java.util.List;

/**
 * What a favorites list tells its page about selecting: select mode entered (onPending) or all
 * selected (onReset), the "select all" bar wanted, the confirmed selection (a count and a message
 * for the toast, and the ids), whether everything is selected, and when a toast is to go away.
 */
public interface SelectListener {

    void onReset();

    void onPending();

    void onDismiss();

    void onConfirm(String count, String message, List<Long> selectedIds);

    void onShowSelectAll();

    void onAllSelectedChanged(boolean allSelected);
}

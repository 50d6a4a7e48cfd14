package rn0;

import com.vv51.mvbox.BaseFragmentActivity;

/** The comment panel of a work a web page opens (type, id, comment id). */
public final class CommentPanel {

    public interface OnCloseListener {
        void onClose(boolean isDismiss);
    }

    private CommentPanel() {
    }

    /** The comment panel is not in the tree: it does not open (false; the page hears it failed). */
    public static boolean open(BaseFragmentActivity activity, String type, String id, String commentId, OnCloseListener listener) {
        return false;
    }
}

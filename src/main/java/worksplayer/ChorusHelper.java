package worksplayer;

import callback.ResultCallback;

/**
 * The chorus check of the work player: the work's chorus right (2 = chorus open) and whether a
 * chorus may start with it.
 */
public class ChorusHelper {

    private int right;
    private ResultCallback<Void> callback;

    public void setRight(int right) {
        this.right = right;
    }

    public boolean isAllowed(int right) {
        return right == 2;
    }

    /** Answers the check for the target with the right set before. */
    public void request(String targetId, boolean checkAll, ResultCallback<Void> cb) {
        callback = cb;
        if (isAllowed(right)) {
            cb.onSuccess(null);
        } else {
            cb.onFailure(right, null);
        }
    }

    public void release() {
        callback = null;
    }
}

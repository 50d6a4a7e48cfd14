package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** After a remote config fetch-and-activate: whether new values were activated (false on failure). */
public final class FetchContinuation implements Continuation<Boolean, Boolean> {

    public static final FetchContinuation instance = new FetchContinuation();

    private FetchContinuation() {
    }

    @Override
    public Boolean then(Task<Boolean> task) {
        return task.isSuccessful() && Boolean.TRUE.equals(task.getResult());
    }
}

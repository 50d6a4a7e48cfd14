package adapter;

import com.google.android.gms.tasks.OnSuccessListener;

/** Hands a task's result on to a success listener (kind: the caller's number for it). */
public class ListenerAdapter<T> implements OnSuccessListener<T> {

    private final OnSuccessListener<T> target;
    public final int kind;

    public ListenerAdapter(OnSuccessListener<T> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(T result) {
        target.onSuccess(result);
    }
}

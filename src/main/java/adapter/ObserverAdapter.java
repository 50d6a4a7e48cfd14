package adapter;

import androidx.lifecycle.Observer;

/** Hands a LiveData's values on to an observer (kind: the caller's number for it, kept for logs). */
public class ObserverAdapter<T> implements Observer<T> {

    private final Observer<T> target;
    public final int kind;

    public ObserverAdapter(Observer<T> target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(T value) {
        target.onChanged(value);
    }
}

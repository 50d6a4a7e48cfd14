package optional;

import rx.functions.Action1;
import rx.functions.Func1;

/** A chain of steps over a value that may be null: a null value skips the remaining steps. */
public final class NullableChain<T> {

    private final T value;

    private NullableChain(T value) {
        this.value = value;
    }

    public static <T> NullableChain<T> ofNullable(T value) {
        return new NullableChain<>(value);
    }

    public static <T> NullableChain<T> of(T value) {
        return ofNullable(value);
    }

    public <R> NullableChain<R> map(Func1<? super T, ? extends R> func) {
        return new NullableChain<>(value == null ? null : func.call(value));
    }

    /** Runs the action with the value when there is one. */
    public void ifPresent(Action1<? super T> action) {
        if (value != null) {
            action.call(value);
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}

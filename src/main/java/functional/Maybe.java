package functional;

import rx.functions.Func1;

/** A value that may be absent: map runs only on a present value, orElse gives the fallback. */
public final class Maybe<T> {

    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    public <R> Maybe<R> map(Func1<? super T, ? extends R> func) {
        return new Maybe<>(value == null ? null : func.call(value));
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}

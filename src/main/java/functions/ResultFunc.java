package functions;

import rx.functions.Func1;

/** A step of an rx chain that turns one value into the next (map, flatMap, filter). */
public interface ResultFunc<T, R> extends Func1<T, R> {
}

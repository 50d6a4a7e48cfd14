package functions;

import rx.functions.Func2;

/** A step of an rx chain that joins two values into one (zip). */
public interface PairFunc<T1, T2, R> extends Func2<T1, T2, R> {
}

package functions;

import rx.functions.Action1;

/**
 * An rx action that receives one result.
 */
public interface ResultAction<T> extends Action1<T> {
}

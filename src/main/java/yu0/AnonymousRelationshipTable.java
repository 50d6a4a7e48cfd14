package yu0;

import rx.functions.Action1;

/** A result or error action of the photo selector's loads. */
public interface AnonymousRelationshipTable<T> extends Action1<T> {
}

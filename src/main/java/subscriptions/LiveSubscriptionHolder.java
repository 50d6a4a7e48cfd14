package subscriptions;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** Holds a page's requests so that they are unsubscribed together when the page goes. */
public class LiveSubscriptionHolder {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    public boolean isUnsubscribed() {
        return subscriptions == null || subscriptions.isUnsubscribed();
    }

    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /** Unsubscribes the requests held so far; the holder takes new ones after. */
    public void clear() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public void release() {
        subscriptions = null;
    }
}

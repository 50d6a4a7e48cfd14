package spacecontract;

/** A space page's presenter, as its page ends it. */
public interface Presenter {

    /** Stops the requests under way; their answers reach no page. */
    void cancelRequests();

    void onDestroy();
}

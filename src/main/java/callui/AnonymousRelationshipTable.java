package callui;

import android.os.Bundle;

/** The page of a video call once it runs (call modes 4 and 5); getStatus is its state (-1: none yet). */
public class AnonymousRelationshipTable extends CallFragment {

    private int status = -1;

    public static AnonymousRelationshipTable newInstance(boolean initiator) {
        AnonymousRelationshipTable fragment = new AnonymousRelationshipTable();
        Bundle args = new Bundle();
        args.putBoolean("initiator", initiator);
        fragment.setArguments(args);
        return fragment;
    }

    public int getStatus() {
        return status;
    }
}

package com.vv51.mvbox.my.contributionlist;

/** The presenter of the contribution list page. */
public interface PlayControlCallback {

    /** Asks for the user's contribution list; the answer goes to the page's fragment. */
    void loadContribution();
}

package com.vv51.mvbox.svideo.pages.publish;

/**
 * The publish page for a newly made small video (any publish_source other than 2).
 */
public class NewPublishFragment extends BasePublishFragment {

    public static NewPublishFragment newInstance() {
        return new NewPublishFragment();
    }
}

package publishsource;

import com.vv51.mvbox.svideo.pages.publish.BasePublishFragment;

/**
 * The publish page opened with publish_source 2.
 */
public class SourcePublishFragment extends BasePublishFragment {

    public static SourcePublishFragment newInstance() {
        return new SourcePublishFragment();
    }
}

package startup;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.SVRecordResPreparer;

/** A template start (template, topic template, make-same): the video copied, else the one shown. */
public class TemplateHandler extends AnonymousRelationshipTable {
    public TemplateHandler(SVRecordResPreparer preparer, SVRecordResPreparer.Builder config, Listener listener) {
        super(preparer, config, listener);
    }

    @Override
    public SmallVideoInfo getCurrentVideo() {
        return config.getCopyVideoInfo() != null ? config.getCopyVideoInfo() : config.getVideoInfo();
    }
}

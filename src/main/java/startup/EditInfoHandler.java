package startup;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.SVRecordResPreparer;

import editor.Editor;

/** A start to edit a published video: that video is the current one and the one edited. */
public class EditInfoHandler extends AnonymousRelationshipTable {
    public EditInfoHandler(SVRecordResPreparer preparer, SVRecordResPreparer.Builder config, Listener listener) {
        super(preparer, config, listener);
    }

    @Override
    public SmallVideoInfo getCurrentVideo() {
        return config.getEditVideoInfo();
    }

    @Override
    public Editor getEditor() {
        return config.getEditVideoInfo() == null ? null : new Editor(config.getEditVideoInfo());
    }
}

package startup;

import com.vv51.mvbox.svideo.SVRecordResPreparer;

import result.ResultHandler;

/** A plain, song, prop or co-produce start; a co-produced recording answers the video it starts from. */
public class DefaultHandler extends AnonymousRelationshipTable {
    public DefaultHandler(SVRecordResPreparer preparer, SVRecordResPreparer.Builder config, Listener listener) {
        super(preparer, config, listener);
    }

    @Override
    public ResultHandler getResultHandler() {
        if (config.getStartupType() == SVRecordResPreparer.StartupType.COPRODUCE && config.getVideoInfo() != null) {
            return new ResultHandler(config.getVideoInfo());
        }
        return null;
    }
}

package startup;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.core.NullableTopicModule;
import com.vv51.mvbox.svideo.core.TopicModule;

import editor.Editor;
import result.ResultHandler;

/**
 * How the record screen starts for one startup type: which video it starts from, its topic, what
 * the recording answers and what it edits. Subclasses pick by type.
 */
public abstract class AnonymousRelationshipTable {
    /** Told of the handler's progress. */
    public interface Listener {
    }

    protected final SVRecordResPreparer preparer;
    protected final SVRecordResPreparer.Builder config;
    protected final Listener listener;

    protected AnonymousRelationshipTable(SVRecordResPreparer preparer, SVRecordResPreparer.Builder config, Listener listener) {
        this.preparer = preparer;
        this.config = config;
        this.listener = listener;
    }

    public ResultHandler getResultHandler() {
        return null;
    }

    public Editor getEditor() {
        return null;
    }

    public SmallVideoInfo getCurrentVideo() {
        return config.getVideoInfo();
    }

    /** The current video's topic, or none. */
    public TopicModule getTopicModule() {
        SmallVideoInfo video = getCurrentVideo();
        if (video == null || video.getTopicId() == 0) {
            return new NullableTopicModule();
        }
        TopicModule topicModule = new TopicModule();
        topicModule.setTopicId(video.getTopicId());
        topicModule.setName(video.getTopicName());
        return topicModule;
    }
}

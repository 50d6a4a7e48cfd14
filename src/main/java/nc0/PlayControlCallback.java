package nc0;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;

/** The template's make-same page head, as its presenter (oa0.PlayControlCallback) fills it. */
public interface PlayControlCallback {

    /** How often the template's videos were watched. */
    void setViewCount(long views);

    boolean isTemplatePage();

    /** The template's own video: its cover heads the page and a tap opens the template page. */
    void setHeadVideo(SmallVideoInfo smallVideoInfo);

    void setTemplate(SmartVideoTemplate template);
}

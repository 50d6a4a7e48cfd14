package template;

import com.vv51.mvbox.repository.entities.TemplateImageMattingInfo;
import com.vv51.mvbox.svideo.core.WorkAreaContext;

import rx.Observable;

/**
 * Loads the matting description of a work's template (its clips and music file). The template
 * packages are unpacked by the effects engine, a stand-in here, so none is found: null.
 */
public class TemplateMattingLoader {
    private static final TemplateMattingLoader instance = new TemplateMattingLoader();

    public static TemplateMattingLoader getInstance() {
        return instance;
    }

    public Observable<TemplateImageMattingInfo> load(WorkAreaContext context) {
        return Observable.just(null);
    }
}

package media;

import com.vv51.mvbox.svideo.core.WorkAreaContext;

/** Told of the work a media source is attached to (WorkAreaContext.setMediaListener). */
public interface MediaListener {
    void attach(WorkAreaContext context);
}

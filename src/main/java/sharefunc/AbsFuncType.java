package sharefunc;

import android.content.Context;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import rx.subscriptions.CompositeSubscription;

/**
 * A function of the short video share panel (a button under the share targets): a tap runs
 * onFuncClick with the video. The requests it starts are held in workAreaContext until it closes.
 */
public abstract class AbsFuncType {

    /** Listens to the panel's functions. */
    public interface EventListener {
    }

    /** The feed page the video was opened from (its source type and id go into the stats). */
    public interface FeedPage {
        Object getSourceType();

        Object getSourceId();
    }

    protected final Context context;
    protected final EventListener eventListener;
    protected FeedPage feedPage;
    public final CompositeSubscription workAreaContext = new CompositeSubscription();

    public AbsFuncType(Context context, EventListener eventListener) {
        this.context = context;
        this.eventListener = eventListener;
    }

    public abstract void onFuncClick(int position, SmallVideoInfo smallVideoInfo);

    /** Ends the requests this function started. */
    public void close() {
        workAreaContext.clear();
    }
}

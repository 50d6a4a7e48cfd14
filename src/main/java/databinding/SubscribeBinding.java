/*
 * Holds the subscribe screen's views as public final fields. The constructor sets each field once,
 * so the screen reads them directly instead of looking them up again. getRoot returns the top
 * LinearLayout for attaching the content.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Binding of the subscribe screen (layout activity_google_subscribe), made by the screen from the views it looked up. */
public final class SubscribeBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Kept as its own binding object rather than as a single view.
     */
    public final ActionBarBinding actionbarLayout;
    public final CircularProgressIndicator fullLoading;
    public final CircularProgressIndicator loadingSubscribe;
    public final MaterialButton mbSubscribe;
    public final TextView reload;
    public final MaterialButton subcribeInfo;
    public final RecyclerView subscribeRv;

    public SubscribeBinding(LinearLayout rootView, ActionBarBinding actionbarLayout, CircularProgressIndicator fullLoading,
                            CircularProgressIndicator loadingSubscribe, MaterialButton mbSubscribe, TextView reload,
                            MaterialButton subcribeInfo, RecyclerView subscribeRv) {
        this.rootView = rootView;
        this.actionbarLayout = actionbarLayout;
        this.fullLoading = fullLoading;
        this.loadingSubscribe = loadingSubscribe;
        this.mbSubscribe = mbSubscribe;
        this.reload = reload;
        this.subcribeInfo = subcribeInfo;
        this.subscribeRv = subscribeRv;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root
     * without a cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

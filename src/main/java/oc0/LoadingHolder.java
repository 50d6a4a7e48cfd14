/*
 * A retry row for the make-same list. Its owner sets a retry action and then calls bind. After
 * that, a tap anywhere on the row runs whichever action is set at that moment.
 */
package oc0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

/** The make-same list's failed-load row: a tap on it runs the retry action. */
public class LoadingHolder extends RecyclerView.ViewHolder {

    public interface RetryListener {
        void onRetry();
    }

    private RetryListener retryAction;

    private LoadingHolder(View itemView) {
        super(itemView);
    }

    public static LoadingHolder create(ViewGroup parent) {
        return new LoadingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svideo_makesame_retry_p09, parent, false));
    }

    public void setRetryAction(RetryListener retryAction) {
        this.retryAction = retryAction;
    }

    public void bind() {
        // The listener reads the field when the tap happens, so an action set after bind still
        // takes effect. With none set, a tap does nothing.
        itemView.setOnClickListener(v -> {
            if (retryAction != null) {
                retryAction.onRetry();
            }
        });
    }
}

/*
 * A RecyclerView row holder; subclasses fill it in by overriding bind and onClick, which do
 * nothing here. Its setters look views up by id through getView, which caches each view it finds
 * so the layout is searched once per found id. Each setter returns the holder, so calls chain.
 */
package viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import imageload.ImageCallback;

/**
 * A list row: bind shows a data item in it (subclasses), and the setters fill its views by id,
 * each returning the holder so they chain.
 */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data, int position, ImageCallback imageCallback) {
    }

    @Override
    public void onClick(View view) {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A cached null counts as a miss, so an id that is absent from the row is searched for
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // This cast is unchecked. Asking for the wrong view type fails with a ClassCastException
        // where the caller uses the result, not here.
        return (V) view;
    }

    public ItemViewHolder<T> setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ItemViewHolder<T> setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder<T> setImage(int viewId, String url, ImageCallback imageCallback) {
        FrescoImageLoader.loadImage((BaseSimpleDrawee) getView(viewId), url, imageCallback);
        return this;
    }

    public ItemViewHolder<T> setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }
}

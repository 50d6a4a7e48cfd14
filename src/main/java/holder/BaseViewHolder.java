package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;

/**
 * A list row's holder: the adapter hands it its item, position and image callback to draw.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, int pos, ImageCallback imageCallback);
}

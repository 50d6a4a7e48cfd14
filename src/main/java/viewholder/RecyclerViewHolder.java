/*
 * A RecyclerView row holder whose setters fill its views by id and return the holder, so calls
 * chain. getView caches each view it finds in a SparseArray, so repeated setters on one row search
 * the layout once per id.
 */
package viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/** A row of a RecyclerAdapter: its views by id, with setters for what a row shows. */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A null result is cached too but still reads as a miss, so an id absent from the row is
        // searched for again each time.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public RecyclerViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int id, int res) {
        getView(id).setBackgroundResource(res);
        return this;
    }

    public RecyclerViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public RecyclerViewHolder setImageRes(int id, int res) {
        ((ImageView) getView(id)).setImageResource(res);
        return this;
    }

    public RecyclerViewHolder setImageUrl(int id, String url) {
        // Glide is given the row's view, so the load follows that view's lifecycle. The target is
        // the view with this id, cast to ImageView.
        Glide.with(itemView).load(url).into((ImageView) getView(id));
        return this;
    }
}

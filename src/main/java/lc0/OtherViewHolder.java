package lc0;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A blank row, for a view type the location list does not know. */
public class OtherViewHolder extends RecyclerView.ViewHolder {

    private OtherViewHolder(View itemView) {
        super(itemView);
    }

    public static OtherViewHolder create(ViewGroup parent) {
        return new OtherViewHolder(new View(parent.getContext()));
    }
}

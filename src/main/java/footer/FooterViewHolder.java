package footer;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The last row of a list: an empty row after the items. */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    private FooterViewHolder(View itemView) {
        super(itemView);
    }

    public static FooterViewHolder create(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(view);
    }
}

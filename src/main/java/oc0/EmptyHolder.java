package oc0;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

/** The make-same list's single row when it has no videos: shows the page's empty-state text. */
public class EmptyHolder extends RecyclerView.ViewHolder {

    private EmptyHolder(TextView itemView) {
        super(itemView);
    }

    public static EmptyHolder create(ViewGroup parent, String text) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svideo_makesame_empty_p09, parent, false);
        view.setText(text);
        return new EmptyHolder(view);
    }
}

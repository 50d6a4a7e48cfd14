package musiclist;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter a music list (MusicRecyclerView) shows. */
public abstract class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}

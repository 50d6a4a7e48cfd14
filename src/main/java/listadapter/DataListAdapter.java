package listadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.repository.entities.http.FindWorkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own backing list (getDatas), which its page fills and notifies. Each row
 * shows a work (cover and name) and its singer (photo and name); a tap plays the work in the player.
 */
public class DataListAdapter<T extends FindWorkBean> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> datas = new ArrayList<>();

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_work, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = datas.get(position);
        View row = holder.itemView;
        ImageLoader2.loadImage((ImageContentView) row.findViewById(R.id.iv_find_work_cover), item.getFrontCoverUrl());
        ImageLoader2.loadAvatar((ImageContentView) row.findViewById(R.id.iv_find_user_photo), item.getUserPhoto());
        ((TextView) row.findViewById(R.id.tv_find_work_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.tv_find_user_name)).setText(item.getNickName());
        row.setOnClickListener(v -> onItemClick(v, item));
    }

    /** A tap on a row: its work plays and the player shows. */
    protected void onItemClick(View row, T item) {
        MediaPlayerUtil.playSong(row.getContext(), item.toSong());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}

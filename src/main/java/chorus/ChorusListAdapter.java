/*
 * Keeps its own list of rows: setData refills it and redraws the list, onCreateViewHolder inflates
 * one row layout whose three views a Holder finds once, and onBindViewHolder fills them from the
 * item at that position.
 */
package chorus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChorusItem;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import java.util.ArrayList;
import java.util.List;

/** The choruses of a song in the discover chorus list: each singer's photo, nickname and the chorus's name. */
public class ChorusListAdapter extends RecyclerView.Adapter<ChorusListAdapter.Holder> {

    private final Context context;
    private final List<ChorusItem> items = new ArrayList<>();

    public ChorusListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing first means a null list empties the adapter instead of keeping the old rows; the
     * items are copied into this adapter's list, so later changes to the caller's list are not
     * seen until setData runs again.
     */
    public void setData(List<ChorusItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Redraws every row, since the count and any item may differ from before.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_chorus_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChorusItem item = items.get(position);
        // Each bind hands the drawee the new photo address at TINY_IMG size, so a recycled row
        // does not keep the previous singer's photo.
        FrescoImageLoader.loadImage(holder.photo, item.getUserPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        holder.nickname.setText(item.getNickName());
        holder.name.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee photo;
        final TextView nickname;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The ids are looked up once per row view, so binding does no view search.
            photo = itemView.findViewById(R.id.iv_chorus_item_photo);
            nickname = itemView.findViewById(R.id.tv_chorus_item_nickname);
            name = itemView.findViewById(R.id.tv_chorus_item_name);
        }
    }
}

/*
 * A fragment that shows photos as a three-column grid of square images and reports taps by
 * position to one listener. The host fills the grid with setPhotos, which may run before or after
 * the view exists. The adapter reads the fragment's own list, so a later onCreateView shows
 * whatever was set earlier.
 */
package kv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.module.SpacePhoto;

import java.util.ArrayList;
import java.util.List;

/** The space photo album's grid: the user's photos three a row; a tap opens that photo big. */
public class BeautyShapeItem extends BaseFragment {

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }

    private final List<SpacePhoto> photos = new ArrayList<>();
    private OnPhotoClickListener listener;
    private RecyclerView grid;

    public static BeautyShapeItem newInstance() {
        return new BeautyShapeItem();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach the grid, and null
     * empties it. Before onCreateView the grid is null, so only the copy is kept.
     */
    public void setPhotos(List<SpacePhoto> list) {
        photos.clear();
        if (list != null) {
            photos.addAll(list);
        }
        if (grid != null && grid.getAdapter() != null) {
            grid.getAdapter().notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageContentView image = new ImageContentView(parent.getContext());
                // Each cell is a square one third of the screen width, not of the parent. Example:
                // a screen 1080 px wide gives 360 by 360 cells.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
                image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageContentView) holder.itemView).setImageUri(PictureSizeFormatUtil.formatCustomWidth(photos.get(position).getPicPath(), 300));
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        // The position is read when tapped, not when bound, so a row that moved
                        // since binding reports its current place. During a refresh it can be
                        // RecyclerView.NO_POSITION (-1).
                        listener.onPhotoClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        return grid;
    }
}

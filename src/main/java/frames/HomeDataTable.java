package frames;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.cropbg.video.VideoFrameExtractor;

import java.util.List;

/**
 * The video frame strip's adapter: each frame an image of the given size, the first and last
 * spaced from the ends by the padding. A frame without its image asks the extractor for it and
 * is drawn again once it is made.
 */
public class HomeDataTable extends RecyclerView.Adapter<HomeDataTable.FrameHolder> {

    private final List<CareGroupTable> frames;
    private final VideoFrameExtractor extractor;
    private final int width;
    private final int height;
    private final int padding;

    public HomeDataTable(List<CareGroupTable> frames, VideoFrameExtractor extractor, int width, int height, int padding) {
        this.frames = frames;
        this.extractor = extractor;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The frame at this index has been made. */
    public void notifyFrameGenerated(int index) {
        CareGroupTable frame = frames.get(index);
        frame.setImage(extractor.getFrameImage(frame.getTime()));
        notifyItemChanged(index);
    }

    @NonNull
    @Override
    public FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameHolder holder, int position) {
        CareGroupTable frame = frames.get(position);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.image.getLayoutParams();
        params.leftMargin = position == 0 ? padding : 0;
        params.rightMargin = position == frames.size() - 1 ? padding : 0;
        holder.image.setLayoutParams(params);
        if (frame.getImage() != null) {
            holder.image.setImageBitmap(BitmapFactory.decodeFile(frame.getImage()));
        } else {
            holder.image.setImageDrawable(null);
            extractor.generateFrameImage(position, frame.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        FrameHolder(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}

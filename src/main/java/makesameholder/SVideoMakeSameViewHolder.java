/*
 * Inflates the make-same head layout and fills most of it once, at creation: the count text is
 * formatted from the video count, and a tap on the refresh view is forwarded to the listener set
 * at that moment. bind then touches only the three photo slots, showing one slot per URL and
 * hiding the rest.
 */
package makesameholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.util.List;

/**
 * The song page's head row of the make-same list: how many videos use the song, the pictures of
 * some of their makers, and a refresh that reloads the song's list.
 */
public class SVideoMakeSameViewHolder extends RecyclerView.ViewHolder {

    public interface Listener {
        void onRefresh();
    }

    /**
     * Fixed at three slots, so any URLs past the third are not shown.
     */
    private final BaseSimpleDrawee[] photoViews;
    private Listener listener;

    /**
     * Private, so rows are built through create, which inflates the layout against the parent
     * without attaching it.
     */
    private SVideoMakeSameViewHolder(View itemView, int smartVideoCount) {
        super(itemView);
        photoViews = new BaseSimpleDrawee[]{
                itemView.findViewById(R.id.bsd_svideo_makesame_head_photo1),
                itemView.findViewById(R.id.bsd_svideo_makesame_head_photo2),
                itemView.findViewById(R.id.bsd_svideo_makesame_head_photo3)};
        TextView countView = itemView.findViewById(R.id.tv_svideo_makesame_head_count);
        countView.setText(StringFormatUtil.format(R.string.svideo_mts_count, smartVideoCount));
        // The listener is read at click time, so setListener may be called after creation; with
        // none set, the tap does nothing.
        itemView.findViewById(R.id.tv_svideo_makesame_head_refresh).setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }

    public static SVideoMakeSameViewHolder create(ViewGroup parent, Context context, int smartVideoCount) {
        return new SVideoMakeSameViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_svideo_makesame_song_head_p05, parent, false), smartVideoCount);
    }

    /** Shows the makers' pictures (none until the list's last page has come). */
    public void bind(List<SmallVideoInfo> items, RecyclerView.ViewHolder holder, List<String> photoUrls) {
        // Slot i shows URL i when there is one. With a null list every slot is hidden; with two
        // URLs, slots 0 and 1 show pictures and slot 2 is hidden.
        for (int i = 0; i < photoViews.length; i++) {
            if (photoUrls != null && i < photoUrls.size()) {
                photoViews[i].setVisibility(View.VISIBLE);
                photoViews[i].setImageURI(photoUrls.get(i));
            } else {
                // GONE rather than INVISIBLE, so a hidden slot takes no room and a reused row does
                // not keep showing an earlier picture.
                photoViews[i].setVisibility(View.GONE);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

/*
 * Each Song in the shared list is bound to a row. The cover comes from the net song's cover url,
 * or from singerPhoto when that url is empty or the song is not a net song. A click plays the song
 * through MediaPlayerUtil.playMv. setSingerPhoto redraws every row, because any of them may be
 * showing the fallback.
 */
package singer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.R;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.List;

/**
 * The singer page's video rows over the page's list: the MV's cover (the singer's photo where the
 * MV has none), name and singer; a tap plays the MV.
 */
public class SingerVideoAdapter extends RecyclerView.Adapter<SingerVideoAdapter.VideoHolder> {

    private final Context context;
    /**
     * The page's own list, not copied; each bind and count reads it as it stands.
     */
    private final List<Song> songs;
    /**
     * Null until setSingerPhoto is called; until then coverless rows pass null to the image
     * loader.
     */
    private String singerPhoto;

    public SingerVideoAdapter(Context context, List<Song> songs) {
        this.context = context;
        this.songs = songs;
    }

    /** The singer's photo, shown on rows whose MV has no cover of its own. */
    public void setSingerPhoto(String url) {
        singerPhoto = url;
        // Redraws all rows, since any coverless row shows this photo.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        Song song = songs.get(position);
        // Only net songs carry a cover url; any other song always takes the singer photo.
        String cover = song.isNet() ? song.toNet().getCoverUrl() : null;
        // An empty or null cover picks singerPhoto; a non-empty cover is used as is.
        FrescoImageLoader.loadImage(holder.cover, StringUtils.isEmpty(cover) ? singerPhoto : cover);
        holder.name.setText(song.getFileTitle());
        holder.singer.setText(song.getSinger());
        // Set on each bind so a recycled row plays the song now bound to it.
        holder.itemView.setOnClickListener(v -> MediaPlayerUtil.playMv(context, song));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee cover;
        final TextView name;
        final TextView singer;

        VideoHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.bsd_singer_video_cover);
            name = itemView.findViewById(R.id.tv_song_name);
            singer = itemView.findViewById(R.id.tv_song_singer);
        }
    }
}

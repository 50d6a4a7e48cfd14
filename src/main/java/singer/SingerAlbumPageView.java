/*
 * The tab's rows are the inherited items list, drawn by AlbumAdapter. loadData hands refresh
 * straight to the presenter's requestAlbums. A tap goes through openAlbum, which picks how the
 * detail page is started from the kind of context.
 */
package singer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.musicbox.MusicboxAlbumDetailActivity;
import com.vv51.mvbox.repository.entities.MusicboxAlbumBean;

/**
 * The singer page's albums tab: the singer's albums (name and publishing time); a tap opens the
 * album's detail page for a result (request 100), as the singer page expects.
 */
public class SingerAlbumPageView extends SingerListPage<SingerAlbumPageView.AlbumAdapter, MusicboxAlbumBean> {

    /**
     * One adapter for the tab's life, returned on every getAdapter call.
     */
    private final AlbumAdapter adapter = new AlbumAdapter();

    public SingerAlbumPageView(Context context, MusicboxSingerPresenter presenter) {
        // The base page reads the title and empty-list text from these string resources.
        super(context, presenter, R.string.singer_page_albums, R.string.singer_page_no_albums);
    }

    @Override
    public AlbumAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadData(boolean refresh) {
        presenter.requestAlbums(refresh);
    }

    private void openAlbum(MusicboxAlbumBean album) {
        // startForResult takes a BaseFragmentActivity; from any other context the detail page is
        // opened with plain start.
        if (context instanceof BaseFragmentActivity) {
            MusicboxAlbumDetailActivity.startForResult((BaseFragmentActivity) context, album);
        } else {
            MusicboxAlbumDetailActivity.start(context, album);
        }
    }

    public class AlbumAdapter extends RecyclerView.Adapter<AlbumHolder> {

        @NonNull
        @Override
        public AlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the song row layout: its name and singer text views hold the album name and
            // publishing time.
            return new AlbumHolder(LayoutInflater.from(context).inflate(R.layout.item_singer_song, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AlbumHolder holder, int position) {
            MusicboxAlbumBean album = items.get(position);
            holder.name.setText(album.albumName);
            holder.time.setText(album.pubTime);
            // The listener is set on each bind, so a recycled row opens the album now bound to it.
            holder.itemView.setOnClickListener(v -> openAlbum(album));
        }

        @Override
        public int getItemCount() {
            // Counts the shared items list, so it follows whatever the base page holds.
            return items.size();
        }
    }

    static class AlbumHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        AlbumHolder(View itemView) {
            super(itemView);
            // The ids belong to item_singer_song; they are looked up once per holder.
            name = itemView.findViewById(R.id.tv_song_name);
            time = itemView.findViewById(R.id.tv_song_singer);
        }
    }
}

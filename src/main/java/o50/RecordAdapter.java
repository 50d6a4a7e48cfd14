package o50;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.UploadSettings;

import java.util.List;

/**
 * The saved recordings' rows: the song's title (the file name when it has none), its singer, and
 * a mark on the one the room's song player holds. The list is the page's own, shown as it changes.
 */
public class RecordAdapter extends BaseAdapter {
    private final Context context;
    private final RecordPresenter presenter;
    private final List<UploadSettings> records;

    public RecordAdapter(Context context, RecordPresenter presenter, List<UploadSettings> records) {
        this.context = context;
        this.presenter = presenter;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_k_native_record, parent, false);
        UploadSettings settings = records.get(position);
        Song song = settings.getSong();
        String title = song != null && !TextUtils.isEmpty(song.getFileTitle()) ? song.getFileTitle() : settings.getFileName();
        ((TextView) row.findViewById(R.id.tv_record_name)).setText(title);
        ((TextView) row.findViewById(R.id.tv_record_singer)).setText(song == null ? "" : song.getSinger());
        row.findViewById(R.id.iv_record_playing).setVisibility(presenter.isPlaying(settings) ? View.VISIBLE : View.GONE);
        return row;
    }
}

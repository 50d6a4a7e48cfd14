package com.vv51.mvbox.my.recentlymusic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.menu.NewMenuDialogActivity;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import com.vv51.mvbox.util.TextViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AlreadySongAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Only updateSongs changes this list. Later changes to the caller's collection do not show up
	 * until the next updateSongs call.
	 */
	private final List<DownSongTask> songs = new ArrayList<>();

	public AlreadySongAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Clears and refills the list, then redraws. Passing an empty collection empties the list.
	 */
	public void updateSongs(Collection<? extends DownSongTask> songs) {
		this.songs.clear();
		this.songs.addAll(songs);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Uses the same test as the alpha in bind, so the dimmed rows are the disabled ones. Disabling
	 * only blocks row item clicks; the icon listeners still receive clicks.
	 */
	@Override
	public boolean isEnabled(int position) {
		DownSongTask item = songs.get(position);
		Song song = item.getSong();
		return song != null && song.hasCopyright(SongCopyrightConfig.SceneKeys.alreadyPlayer);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SongViewHolder holder;
		// A recycled row already holds its holder in its tag, so only new rows are inflated.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_already_songs_adapter, null);
			holder = new SongViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SongViewHolder) convertView.getTag();
		}
		holder.bind(songs.get(position));
		return holder.itemView;
	}

	private static class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final Context context;
		private final TextView nameView;
		private final TextView sizeView;
		private final TextView circleView;
		private final TextView singerView;
		/**
		 * Set by bind and read by onClick. Because holders are reused, a click acts on the task
		 * bound most recently.
		 */
		private DownSongTask song;

		public SongViewHolder(@NonNull View parent) {
			super(parent);
			context = parent.getContext();
			nameView = parent.findViewById(R.id.tv_songs_adapter_name);
			sizeView = parent.findViewById(R.id.tv_file_size);
			circleView = parent.findViewById(R.id.tv_circle);
			singerView = parent.findViewById(R.id.tv_songs_adapter_singer_name);
			// Not kept as fields, because only their clicks matter and onClick tells them apart by
			// view id.
			ImageView letterView = parent.findViewById(R.id.iv_songs_adapter_luyin);
			ImageView moreInfoView = parent.findViewById(R.id.iv_songs_adapter_tail);
			letterView.setOnClickListener(this);
			moreInfoView.setOnClickListener(this);
		}

		public void bind(DownSongTask t) {
			song = t;
			nameView.setText(t.getSongName());
			TextViewUtil.setText(singerView, t.getSingerName());
			long size = t.getFileSize();
			// A size of zero or less hides both the size text and the separator circle. For
			// example, 0 gives both GONE, and 2048 shows the formatted size.
			if (size > 0) {
				sizeView.setVisibility(View.VISIBLE);
				circleView.setVisibility(View.VISIBLE);
				sizeView.setText(StringUtils.formatFileSize(size));
			} else {
				sizeView.setVisibility(View.GONE);
				circleView.setVisibility(View.GONE);
			}

			Song song = t.getSong();
			itemView.setAlpha(song != null && song.hasCopyright(SongCopyrightConfig.SceneKeys.alreadyPlayer) ? 1.0f : 0.3f);
		}

		@Override
		public void onClick(View v) {
			Song song = this.song.getSong();
			int id = v.getId();
			// A task with no Song ignores both icons.
			if (song == null) {
				return;
			}
			if (NetworkUtils.shouldIgnoreClick()) {
				return;
			}
			if (id == R.id.iv_songs_adapter_tail) {
				// The cast requires the adapter's context to be a BaseFragmentActivity, because
				// rows are inflated with that context and the holder reads it back from the row
				// view.
				NewMenuDialogActivity.start((BaseFragmentActivity) context, song);
			} else if (id == R.id.iv_songs_adapter_luyin) {
				// Recording checks the alreadySing scene, not alreadyPlayer. A playable row can
				// still refuse recording and show the toast instead.
				if (song.hasCopyright(SongCopyrightConfig.SceneKeys.alreadySing)) {
					MediaPlayerUtil.startRecord(context, song);
				} else {
					ToastUtil2.showMessage(ResourceUtil.getString(R.string.this_song_can_not_record));
				}
			}
		}
	}
}

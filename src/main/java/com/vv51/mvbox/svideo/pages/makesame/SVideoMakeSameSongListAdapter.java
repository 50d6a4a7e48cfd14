/*
 * Extends the make-same video list with a song header row. When the source type is 1, a synthetic
 * item with load type 5 is placed at the top and drawn by SVideoMakeSameViewHolder. That holder
 * gets the song's video count at creation, and user photo URLs sampled once the last page has
 * loaded.
 */
package com.vv51.mvbox.svideo.pages.makesame;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.SVideoIndexUtils;

import java.util.ArrayList;
import java.util.List;

public class SVideoMakeSameSongListAdapter extends SVideoMakeSameListAdapter {
	private int sourceType;
	private int smartVideoCount;
	private makesameholder.SVideoMakeSameViewHolder.Listener refreshListener;

	private ArrayList<String> photoUrls;

	public SVideoMakeSameSongListAdapter(Context context) {
		super(context);
	}

	/**
	 * Inserts into the adapter's items, not into list. Because && binds tighter than ||, a null
	 * list or a non-empty list not already led by a type-5 item gets the header, while an empty
	 * list gets none.
	 */
	@Override
	public void onItemsSet(List<SmallVideoInfo> list) {
		// Put the song header item at the top of the list
		if ((list == null || list.size() > 0 && list.get(0).getMakeSameLoadType() != 5) && sourceType == 1) {
			SmallVideoInfo videoInfo = new SmallVideoInfo();
			videoInfo.setMakeSameLoadType(5);
			items.add(0, videoInfo);
		}
	}

	@Override
	protected void onItemsAppended(boolean noLoadMore, @Nullable List<SmallVideoInfo> newItems) {
		super.onItemsAppended(noLoadMore, newItems);
		if (noLoadMore && newItems != null) {
			// Photos are sampled only from the final page and only when it has at least 4 items. A
			// trailing type-4 item is left out of the range; for example, 10 items ending in type
			// 4 give an upper bound of 9.
			if (newItems.size() >= 4) {
				int itemCount = newItems.size();
				int[] sampleIndexes = SVideoIndexUtils.sampleIndexes(1,
						4 == newItems.get(newItems.size() - 1).getMakeSameLoadType() ? itemCount - 1 : itemCount,
						3, newItems);
				photoUrls = collectPhotoUrls(newItems, sampleIndexes);
			}
		}
	}

	/**
	 * Duplicate URLs are dropped while order is kept, so the result can be shorter than indexes.
	 */
	private ArrayList<String> collectPhotoUrls(List<SmallVideoInfo> list, int[] indexes) {
		ArrayList<String> result = new ArrayList<>();
		for (int i = 0; i < indexes.length; i++) {
			int index = indexes[i];
			String photoUrl = list.get(index).getUserInfo().getPhoto1();
			if (!result.contains(photoUrl)) {
				result.add(photoUrl);
			}
		}
		return result;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			if (items.get(position).getMakeSameLoadType() == 5) {
				return 5;
			} else if (items.get(position).getMakeSameLoadType() == 3) {
				return 3;
			} else if (items.get(position).getMakeSameLoadType() == 2) {
				return 2;
			} else {
				return 1;
			}
		} else if (items.get(position).getMakeSameLoadType() == 4) {
			return 4;
		} else {
			return 1;
		}
	}

	public void setRefreshListener(makesameholder.SVideoMakeSameViewHolder.Listener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setSmartVideoCount(int smartVideoCount) {
		this.smartVideoCount = smartVideoCount;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		if (holder instanceof makesameholder.SVideoMakeSameViewHolder) {
			makesameholder.SVideoMakeSameViewHolder holder1 = (makesameholder.SVideoMakeSameViewHolder) holder;
			// photoUrls stays null until a final page with enough items has been sampled.
			holder1.bind(items, holder, photoUrls);
			if (refreshListener != null) {
				holder1.setListener(refreshListener);
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The count is read when the holder is created, so a later setSmartVideoCount reaches only
		// new header holders.
		if (viewType == 5) {
			return makesameholder.SVideoMakeSameViewHolder.create(parent, parent.getContext(), smartVideoCount);
		}
		return super.onCreateViewHolder(parent, viewType);
	}
}

/*
 * Turns a flat list of areas into a grouped RecyclerView list, with an optional current-location
 * row on top, and reports taps to a chooser listener. setAreas walks the areas in order and
 * inserts a group-title string each time the group value changes. As a result, mDatas mixes String
 * titles and AreaItemInfo rows, and each row's view type is picked from that runtime type. When
 * mAutoLocationArea is set, every list position shifts down by one, and getItem, getItemCount and
 * getItemViewType each apply that offset. Row holders keep only a weak reference to the adapter
 * and read its listener when tapped, so a listener set after binding is still used.
 */
package com.vv51.mvbox.dialog.choosearea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.AreaDataManager;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ChooseAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds group titles as String and area rows as AreaItemInfo, in display order; each title
     * comes directly before the first row of its group.
     */
    private final List<Object> mDatas = new LinkedList<>();
    /**
     * When non-null, adds one extra row at position 0 and shifts every other position by one.
     */
    private AreaDataManager.AreaInfo mAutoLocationArea;
    private ChooseAreaDialog.ChooseAreaListener mChooseAreaListener;

    /**
     * The ordinal of each constant is the view-type int that getItemViewType returns and
     * onCreateViewHolder switches on.
     */
    private enum ViewType {
        AutoLocation,
        GroupTitle,
        Area
    }

    /**
     * Maps an adapter position to an entry of mDatas, and returns null for the location row and
     * for positions out of range. Example: with a location row present, position 3 reads
     * mDatas.get(2).
     */
    public Object getItem(int position) {
        // The auto-location row, when present, occupies position 0
        if (mAutoLocationArea != null) {
            position--;
        }
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = mDatas.size();
        return mAutoLocationArea != null ? (count + 1) : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mAutoLocationArea != null) {
            return ViewType.AutoLocation.ordinal();
        }
        // There is no range check here, unlike getItem, so position must be below getItemCount().
        int index = mAutoLocationArea != null ? (position - 1) : position;
        // Anything that is not an AreaItemInfo, that is a group title string, is drawn as a title
        // row.
        if (mDatas.get(index) instanceof AreaItemInfo) {
            return ViewType.Area.ordinal();
        }
        return ViewType.GroupTitle.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        if (holder.getItemViewType() == ViewType.AutoLocation.ordinal()) {
            ((ViewHolderLocation) holder).update(this, mAutoLocationArea.name);
        } else if (holder.getItemViewType() == ViewType.GroupTitle.ordinal()) {
            ((ViewHolderGroupTitle) holder).update((String) getItem(position));
        } else if (holder.getItemViewType() == ViewType.Area.ordinal()) {
            ((ViewHolderArea) holder).update(this, (AreaItemInfo) getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.AutoLocation.ordinal()) {
            return ViewHolderLocation.create(parent);
        } else if(viewType == ViewType.GroupTitle.ordinal()){
            return  ViewHolderGroupTitle.create(parent);
        } else if (viewType == ViewType.Area.ordinal()) {
            return ViewHolderArea.create(parent);
        }
        // Only reached for a view type that ViewType does not define.
        return null;
    }

    /**
     * A null list is ignored and the current rows stay; a non-null list replaces them all. The
     * input should be ordered by group, because a title is emitted on every change of group:
     * groups A, A, B yield title A, row, row with divider, title B, row.
     */
    public void setAreas(List<AreaDataManager.AreaInfo> areas) {
        if (areas == null) {
            return;
        }
        mDatas.clear();
        // Tracks the group of the previous area, so a title is added only when the group differs
        // from it.
        String tempGroup = "";
        for (AreaDataManager.AreaInfo areaInfo : areas) {
            String group = areaInfo.group;
            AreaItemInfo areaItemInfo = new AreaItemInfo();
            areaItemInfo.areaInfo = areaInfo;
            if (!tempGroup.equals(group)) {
                mDatas.add(group);
                tempGroup = group;
            } else {
                // Only rows after the first in a group show a divider; the first row sits directly
                // under its title.
                areaItemInfo.showDivi = true;
            }
            mDatas.add(areaItemInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * Passing null removes the top row. Either way the whole list is refreshed, since every
     * position moves by one.
     */
    public void setAutoLocationArea(AreaDataManager.AreaInfo autoLocationArea) {
        mAutoLocationArea = autoLocationArea;
        notifyDataSetChanged();
    }

    public void setChooseAreaListener(ChooseAreaDialog.ChooseAreaListener chooseAreaListener) {
        mChooseAreaListener = chooseAreaListener;
    }

    /**
     * One area row: binds the name and divider visibility, and on tap reports the area it was last
     * bound to.
     */
    private static class ViewHolderArea extends RecyclerView.ViewHolder implements View.OnClickListener {
        @LayoutRes
        private static final int layout = R.layout.item_choose_area_area;
        private TextView mTvAreaName;
        private View mVDivi;
        /**
         * Weak, so the holder does not keep the adapter reachable; it is replaced on every bind.
         */
        private WeakReference<ChooseAreaAdapter> mAdapter;
        private AreaItemInfo mAreaItemInfo;

        ViewHolderArea(View itemView) {
            super(itemView);
            mTvAreaName = itemView.findViewById(R.id.tv_choose_area_item_area);
            mVDivi = itemView.findViewById(R.id.v_choose_area_item_divi);
            itemView.setOnClickListener(this);
        }

        public static ViewHolderArea create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new ViewHolderArea(itemView);
        }

        @Override
        public void onClick(View v) {
            // A tap before the first bind, or after the adapter has been collected, does nothing.
            if (mAdapter == null) {
                return;
            }
            ChooseAreaAdapter adapter = mAdapter.get();
            if (adapter == null) {
                return;
            }
            if (adapter.mChooseAreaListener != null) {
                // Reports the wrapped AreaInfo, not the AreaItemInfo row object.
                adapter.mChooseAreaListener.onChoose(mAreaItemInfo.areaInfo);
            }
        }

        void update(ChooseAreaAdapter adapter, AreaItemInfo areaItemInfo) {
            mAdapter = new WeakReference<>(adapter);
            mAreaItemInfo = areaItemInfo;
            mTvAreaName.setText(areaItemInfo.areaInfo.name);
            mVDivi.setVisibility(areaItemInfo.showDivi ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * One area row of mDatas; showDivi marks a row that is not the first in its group.
     */
    private static final class AreaItemInfo {
        AreaDataManager.AreaInfo areaInfo;
        boolean showDivi;
    }

    private static class ViewHolderGroupTitle extends RecyclerView.ViewHolder {
        @LayoutRes
        private static final int layout = R.layout.item_choose_area_group_title;
        private TextView mTvTitle;

        ViewHolderGroupTitle(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_choose_area_item_title);
        }

        public static ViewHolderGroupTitle create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new ViewHolderGroupTitle(itemView);
        }

        void update(String title) {
            mTvTitle.setText(title);
        }
    }
    /**
     * Top row showing the current location; a tap reports the adapter's mAutoLocationArea as it
     * stands at tap time.
     */
    private static class ViewHolderLocation extends RecyclerView.ViewHolder implements View.OnClickListener {
        @LayoutRes
        private static final int layout = R.layout.item_choose_area_location;
        private TextView mTvLocation;
        private WeakReference<ChooseAreaAdapter> mAdapter;

        ViewHolderLocation(View itemView) {
            super(itemView);
            mTvLocation = itemView.findViewById(R.id.tv_choose_area_location);
            itemView.setOnClickListener(this);
        }

        public static ViewHolderLocation create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new ViewHolderLocation(itemView);
        }

        @Override
        public void onClick(View v) {
            if (mAdapter == null) {
                return;
            }
            ChooseAreaAdapter adapter = mAdapter.get();
            if (adapter == null) {
                return;
            }
            if (adapter.mChooseAreaListener != null) {
                adapter.mChooseAreaListener.onChoose(adapter.mAutoLocationArea);
            }
        }

        void update(ChooseAreaAdapter adapter, String location) {
            mAdapter = new WeakReference<>(adapter);
            mTvLocation.setText(location);
        }
    }
}

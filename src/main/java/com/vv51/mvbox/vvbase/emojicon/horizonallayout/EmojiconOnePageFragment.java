/*
 * Shows one page of an emoji grid: the inclusive slice mStart..mEnd of a shared Emojicon array,
 * laid out in mNumColumns columns and always mEmotionsPerPage cells long, plus one backspace cell
 * when mLastIsBackspace is set. The parameterized constructor checks the slice and copies every
 * setting into the arguments bundle. onCreateView reads that bundle back, so an instance recreated
 * through the no-argument constructor shows the same page. onAttach takes the two click listeners
 * from the host, the grid's click handler routes taps to them, and onDetach clears them.
 */
package com.vv51.mvbox.vvbase.emojicon.horizonallayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.R;
import com.vv51.mvbox.vvbase.emojicon.OnEmojiconBackspaceClickedListener;
import com.vv51.mvbox.vvbase.emojicon.OnEmojiconClickedListener;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;

import java.util.Arrays;

/**
 * 展示一页的表情
 */
public class EmojiconOnePageFragment extends Fragment {
    /**
     * Whole emoji array shared by all pages; this page only reads indices mStart through mEnd,
     * both inclusive.
     */
    private Emojicon[] mData;
    private int mStart = 0;
    private int mEnd = 0;
    /**
     * Cells per page; the grid keeps this many emoji cells even when the slice is shorter, and the
     * surplus cells stay blank and ignore taps.
     */
    private int mEmotionsPerPage = 0;
    private int mNumColumns = 0;    // 有几列
    private int mNumRows = 0;   //有几行
    private boolean mLastIsBackspace; //最后一项是否是删除按钮
    private int mItemLayoutId;  //item的layout id


    private OnEmojiconClickedListener mOnEmojiconClickedListener;
    private OnEmojiconBackspaceClickedListener mOnEmojiconBackspaceClickedListener;

    public EmojiconOnePageFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (OnEmojiconClickedListener) activity;
        } else if (getParentFragment() instanceof OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (OnEmojiconClickedListener) getParentFragment();
        } else {
            throw new IllegalArgumentException(activity + " must implement interface "
                    + OnEmojiconClickedListener.class.getSimpleName());
        }

        if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
            mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getActivity();
        } else if (getParentFragment() instanceof OnEmojiconBackspaceClickedListener) {
            mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getParentFragment();
        } else {
            throw new IllegalArgumentException(activity + " must implement interface "
                    + OnEmojiconBackspaceClickedListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emojicon_horizonallayout_grid, container, false);

        GridView gridView = (GridView) view.findViewById(R.id.emojiGridView);
        // Fills the fields from the arguments written by the parameterized constructor; without
        // arguments they keep their zero defaults.
        if (getArguments() != null) {
            Object[] serializable = (Object[]) getArguments().getSerializable("mData");
            // The value is only cast to Object[], so its elements are copied into a typed
            // Emojicon[]; an element of another type would make toArray throw ArrayStoreException.
            mData = Arrays.asList(serializable).toArray(new Emojicon[serializable.length]);
            mStart = getArguments().getInt("mStart");
            mEnd = getArguments().getInt("mEnd");
            mEmotionsPerPage = getArguments().getInt("mEmotionsPerPage");
            mNumColumns = getArguments().getInt("mNumColumns");
            mLastIsBackspace = getArguments().getBoolean("mLastIsBackspace");
            mItemLayoutId = getArguments().getInt("mItemLayoutId");
        }
        gridView.setNumColumns(mNumColumns);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(new EmojiconOnePageAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Converts the cell index to an array index: with mStart 20, tapping cell 3
                // selects mData[23].
                int position = mStart + i;
                if (mLastIsBackspace) {
                    // The backspace cell is the extra cell that getCount adds at index
                    // mEmotionsPerPage, e.g. cell 20 on a 20-emoji page.
                    if (i == mEmotionsPerPage)
                        mOnEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(view);
                    else {
                        // Cells past mEnd are blank padding on a short page, so taps on them are
                        // dropped instead of reading beyond the slice.
                        if (position <= mEnd)
                            mOnEmojiconClickedListener.onEmojiconClicked(mData[position]);
                    }
                } else {
                    if (position <= mEnd)
                    mOnEmojiconClickedListener.onEmojiconClicked(mData[position]);
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references to the host so the fragment does not keep it after detaching.
        mOnEmojiconClickedListener = null;
        mOnEmojiconBackspaceClickedListener = null;
    }

    /**
     * Rejects a null array, non-positive per-page or column counts, negative or reversed bounds
     * and an end beyond the array length, then saves every value under the same keys that
     * onCreateView reads.
     */
    public EmojiconOnePageFragment(Emojicon[] data, int start, int end, int emotionsPerPage, int numColumns, boolean lastIsBackspace, int itemLayoutId) {
        if (data == null || emotionsPerPage <= 0 || numColumns <= 0 || start < 0 || end < 0
                || start > end || data.length < end) {
            throw new IllegalArgumentException("EmojiconOnePageFragment construct Emojicon[] data, int start, int end params error"
                    + EmojiconOnePageFragment.class.getSimpleName());
        }

        this.mData = data;
        this.mStart = start;
        this.mEnd = end;
        this.mEmotionsPerPage = emotionsPerPage;
        this.mNumColumns = numColumns;
        this.mLastIsBackspace = lastIsBackspace;
        this.mItemLayoutId = itemLayoutId;

        Bundle bundle = new Bundle();
        bundle.putSerializable("mData", mData);
        bundle.putInt("mStart", mStart);
        bundle.putInt("mEnd", mEnd);
        bundle.putInt("mEmotionsPerPage", mEmotionsPerPage);
        bundle.putInt("mNumColumns", mNumColumns);
        bundle.putBoolean("mLastIsBackspace", mLastIsBackspace);
        bundle.putInt("mItemLayoutId", mItemLayoutId);
        this.setArguments(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys as the arguments bundle; onCreateView itself reads only
        // getArguments.
        super.onSaveInstanceState(outState);
        outState.putSerializable("mData", mData);
        outState.putInt("mStart", mStart);
        outState.putInt("mEnd", mEnd);
        outState.putInt("mEmotionsPerPage", mEmotionsPerPage);
        outState.putInt("mNumColumns", mNumColumns);
        outState.putBoolean("mLastIsBackspace", mLastIsBackspace);
        outState.putInt("mItemLayoutId", mItemLayoutId);
    }

    class EmojiconOnePageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for backspace: 20 emoji per page gives 21 cells.
            if (mLastIsBackspace) {
                return 1 + mEmotionsPerPage;
            } else {
                return mEmotionsPerPage;
            }
        }

        @Override
        public Object getItem(int pos) {
            int position = mStart + pos;
            //注意索引
            if (position > mEnd) {
                return null;
            } else {
                return mData[position];
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder holder;
            // Inflates a cell only when no recycled view is offered, and keeps its ImageView in a
            // tag holder so reuse skips findViewById.
            if (v == null) {
                v = View.inflate(getActivity().getBaseContext(), mItemLayoutId, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) v.findViewById(R.id.emojicon_icon);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            Emojicon emojicon = (Emojicon) getItem(position);

            // A null item is either the backspace cell, which gets the delete icon, or padding,
            // whose image is cleared so a recycled cell does not keep an old emoji.
            if (emojicon == null) {
                if (mLastIsBackspace) {
                    if (position == mEmotionsPerPage) {
                        DrawableUtils.setImage(getActivity(), holder.icon, R.drawable.ui_chatroom_room_icon_deleteemoticons_nor);
                    } else {
                        holder.icon.setImageDrawable(null);
                    }
                } else {
                    holder.icon.setImageDrawable(null);
                }
            } else {
                // Real emoji cells load the emoji's icon through DrawableUtils.
                DrawableUtils.loadImage(getActivity(), holder.icon, emojicon.getIcon());
            }
            return v;
        }

        class ViewHolder {
            ImageView icon;

        }
    }
}

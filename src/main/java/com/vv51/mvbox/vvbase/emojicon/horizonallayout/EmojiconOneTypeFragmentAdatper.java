/*
 * Pager adapter that cuts one emoji array into fixed-size pages and creates an
 * EmojiconOnePageFragment for each page index, with that page's inclusive start and end.
 */
package com.vv51.mvbox.vvbase.emojicon.horizonallayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;

/**
 * 1个表情类型表情的Fragment适配器
 */

public class EmojiconOneTypeFragmentAdatper extends FragmentStatePagerAdapter {
    /**
     * Page count comes from the caller and must not exceed the pages the array fills, since an
     * empty page gets start greater than end and the page constructor throws.
     */
    private int mPages = 0;
    private int mEmotionsPerPage = 0;
    private int mNumColumns = 0;
    private boolean mLastIsBackspace; //最后一项是否是删除按钮
    private int mItemLayoutId;  //item的layout id

    Emojicon[] mData;


    public EmojiconOneTypeFragmentAdatper(FragmentManager fm, Emojicon[] data, int pages, int emotionsPerPage, int
            numColumns, boolean lastIsbackspace, int itemLayoutId) {
        super(fm);
        mData = data;
        mPages = pages;
        mEmotionsPerPage = emotionsPerPage;
        mNumColumns = numColumns;
        mLastIsBackspace = lastIsbackspace;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mPages;
    }

    @Override
    public Fragment getItem(int i) {
        //本页的起止索引，末尾不超过数据长度
        int start = i * mEmotionsPerPage;
        // Example: 20 per page and 45 emoji give page 2 start 40 and end 59, which is clamped to
        // 44 below.
        int end = (i + 1) * mEmotionsPerPage - 1;
        if (end >= mData.length) {
            end = mData.length - 1;
        }
        return new EmojiconOnePageFragment(mData, start, end, mEmotionsPerPage, mNumColumns, mLastIsBackspace, mItemLayoutId);
    }
}

/*
 * Lists singers in a ListView grouped under section headers. setSingers stores the list and builds
 * sortedIndex, a flat list that mixes negative header markers with non-negative singer indices.
 * getCount, getItem, getLabel and getView all read rows through sortedIndex. Hot singers come
 * first, then A to Z by the first pinyin-initial character, then '#' for anything else.
 * sectionStart maps each section number to its header row.
 */
package com.vv51.mvbox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import viewholder.SingerViewHolder;

public class MusicboxAdapterSingerInfo extends BaseAdapter
{
    /**
     * The '#' header marker is the negated character code of '#', so sectionLabel turns it back
     * into "#".
     */
    private static final int ZIP_POUND = '#';
    /**
     * Section numbers are 0 to 25 for A to Z, 26 for '#' and 27 for hot singers, 28 sections in
     * all.
     */
    private static final int SECTION_POUND = 26;
    private static final int SECTION_STAR = 27;
    private static final int SECTION_COUNT = 28;

    private Context context;
    private logging.Logger logger = logging.Logger.create(getClass());
    private List<SingerInfo> singers = null;
//  负数为分组标题(-27 为热门, 其余为首字母字符码取负), 非负数为 singers 的下标
   private List<Integer> sortedIndex = null;
    /**
     * Holds, for each section number, the row where that section's header sits. Values are -1
     * until built, and empty letter sections are filled in by bucketBySection.
     */
    private int[] sectionStart = new int[SECTION_COUNT];
    private ItemClickListener<SingerInfo> listener;


    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    public MusicboxAdapterSingerInfo(Context context)
    {
        for (int i=0; i<SECTION_COUNT; i++)
        {
            sectionStart[i] = -1;
        }
        this.context = context;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        float xdpi = metrics.density;
    }

    /**
     * Rebuilds sortedIndex and sectionStart from scratch. With no singers, sortedIndex ends up
     * empty and getCount returns 0.
     */
    private void buildSortedIndex() {
        sortedIndex = new ArrayList<Integer>();
        Arrays.fill(sectionStart, -1);
        if (singers == null) {
            return;
        }
        int length = singers.size();
        List<Integer> data = new ArrayList<Integer>(length);
        for (int i=0; i<length; i++) {
            data.add(i);
        }

        // 首先按热门分组, 按ABC分组
        bucketBySection(0, data);
    }

    /**
     * index selects which character of each pinyin initial decides the letter; it is 0 here, so
     * only the first character counts.
     */
    private void bucketBySection(int index, List<Integer> data) {
        List<List<Integer>> sections = new ArrayList<List<Integer>>();
        int length = data.size();
        for (int i=0; i<SECTION_COUNT; i++) {
            sections.add(new ArrayList<Integer>());
        }

        int range;
        for (Integer idx : data) {
            if (singers == null) {
                continue;
            }
            // Indices past the end of the list and null singers are dropped, so they get no row.
            if (!(singers.size() > idx && singers.get(idx) != null)) {
                continue;
            }
            String pinYinInitial = singers.get(idx).getPinYinInitial();
            String isHotTag = singers.get(idx).getIsHot();
            boolean isHot;
            // The hot flag is JSON text. A missing or empty text means not hot; otherwise its
            // boolean isHot field decides, and an absent field reads as false.
            if (StringUtils.isEmpty(isHotTag)) {
                isHot = false;
            } else {
                isHot = JSON.parseObject(isHotTag).getBooleanValue("isHot");
            }

            // Hot status wins over the letter. A singer whose initial is too short for index is
            // appended to sortedIndex at once, so with index 0 an empty initial puts that singer
            // above every header.
            if (isHot) {
                // 热门歌手
                range = sections.size() - 1;
                List<Integer> pos = sections.get(range);
                pos.add(idx);
            } else if (index >= pinYinInitial.length()) {
                // 已经用完了
                sortedIndex.add(idx);
            } else {
                // For example, the initial "Zhou" gives 'Z', section 25, while a lowercase letter
                // or a digit falls into '#'.
                char letter = pinYinInitial.charAt(index);
                range = getLetterIndex(letter);
                List<Integer> pos = sections.get(range);
                pos.add(idx);
            }
        }

        int start;
        // This loop only visits section 27, so the hot section and its -27 header are written
        // first.
        for (int i=sections.size()-1; i>=SECTION_STAR; i--) {
            List<Integer> pos = sections.get(i);
            length = pos.size();
            if (length > 0) {
                sectionStart[i] = sortedIndex.size();
                if (i == SECTION_STAR) {
                    sortedIndex.add(-SECTION_STAR);
                }
                for (start=0; start<length; start++) {
                    sortedIndex.add(pos.get(start));
                }
            }
        }
        // Then come A to Z and '#'. For example, section 2 gets header -(2+'A') = -67, which
        // sectionLabel shows as "C"; empty sections get no header.
        for (int i=0; i<SECTION_STAR; i++) {
            List<Integer> pos = sections.get(i);
            length = pos.size();
            if (length > 0) {
                sectionStart[i] = sortedIndex.size();
                if (i == SECTION_POUND) {
                    sortedIndex.add(-ZIP_POUND);
                } else {
                    sortedIndex.add(-(i + 'A'));
                }
                for (start=0; start<length; start++) {
                    sortedIndex.add(pos.get(start));
                }
            }
        }

        // Back-fills from '#' down to 'A': an empty section takes the start row of the next later
        // non-empty section, or -1 if none follows. For example, A at row 1, B empty and C at row
        // 5 gives B the value 5. The hot section is not back-filled.
        start = -1;
        for (int i=SECTION_POUND; i>=0; i--) {
            if (sectionStart[i] != -1) {
                start = sectionStart[i];
            } else {
                sectionStart[i] = start;
            }
        }
    }

    /**
     * Both helpers return null for an index at or past the end of the list.
     */
    private SingerInfo getSinger(int index) {
        if (singers != null && index < singers.size()) {
            return singers.get(index);
        }
        return null;
    }
    private Integer getSortedItem(int index) {
        if (sortedIndex != null && index < sortedIndex.size()) {
            return sortedIndex.get(index);
        }
        return null;
    }
    /**
     * Turns a header marker back into text: -27 becomes the localized hot label, and any other
     * marker becomes the character of its negated code.
     */
    private String sectionLabel(int index) {
        if (index == -SECTION_STAR) {
            return ResourceUtil.getString(R.string.i18n_Hot);
        } else {
            return String.valueOf((char)-index);
        }
    }
    /**
     * Uses isTypeHot rather than the JSON hot flag, and otherwise the first character of the
     * pinyin initial. Returns an empty string for a null singer or an empty initial.
     */
    private String initialLabel(SingerInfo singer) {
        if (singer != null) {
            if (singer.isTypeHot()) {
                return ResourceUtil.getString(R.string.i18n_Hot);
            } else if (!TextUtils.isEmpty(singer.getPinYinInitial())) {
                return singer.getPinYinInitial().substring(0, 1);
            }
        }
        return "";
    }
    private void notifyItemClick(SingerInfo singer, View targetView) {
        if (listener != null) {
            listener.onItemClick(singer);
        }
    }

    /**
     * The button style depends on isAttention. A click only forwards the singer to the listener
     * set by setListener, and nothing happens if none is set.
     */
    private void bindFollowButton(final SingerViewHolder holder, final SingerInfo singer) {
        if (!singer.isAttention()) {
            holder.getFollowButton().setBackgroundResource(R.drawable.shape_0095f6_round);
            holder.getFollowButton().setText(R.string.i18n_Follow);
            holder.getFollowButton().setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            holder.getFollowButton().setBackgroundResource(R.drawable.shape_f7f7f7_round);
            holder.getFollowButton().setText(R.string.i18n_Followed);
            holder.getFollowButton().setTextColor(ResourceUtil.getColor(R.color.ff222222));
        }
        holder.getFollowButton().setOnClickListener(v -> notifyItemClick(singer, v));
    }

    /**
     * Shows the auth badge only when the singer has an auth image URL and hides it otherwise, so a
     * recycled row never keeps an old badge.
     */
    private void bindAvatar(final SingerViewHolder holder, final SingerInfo singer) {
        final ImageContentView view = holder.getAuthImageView();
        if (!TextUtils.isEmpty(singer.getAuthImg())) {
            ImageLoader2.load(view, singer.getAuthImg());
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Header rows give their section text, singer rows give their own initial or hot label, and
     * positions past the end give an empty string.
     */
    public String getLabel(int position) {
        Integer item = getSortedItem(position);
        if (item == null) {
            return "";
        } else if (item >= 0) {
            return initialLabel(getSinger(item));
        } else {
            return sectionLabel(item);
        }
    }

    @Override
    public int getCount()
    {
        if (sortedIndex != null)
        {
            return sortedIndex.size();
        }
        else
        {
            return 0;
        }

    }

    /**
     * Header rows have no item and return null; position must be within getCount.
     */
    @Override
    public Object getItem(int position)
    {

        int index = sortedIndex.get(position);
        if (index >=0)
        {
            return this.singers.get(index);
        }
        else
        {
            return null;
        }
    }

    /**
     * Treats position as a section number from 0 to 27 and returns the row where that section
     * starts, which can be -1. Any other value gives -1.
     */
    @Override
    public long getItemId(int position)
    {
        if (position >=0 && position <= SECTION_STAR)
        {
            return sectionStart[position];
        }
        else
        {
            return -1;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        SingerViewHolder holder;

        int item_singer_name_list_text =  R.layout.item_singer_name_list_text;

        // The holder is kept in the view tag under R.id.ic__load_view so that recycled views reuse
        // it. The same layout serves both header and singer rows.
        if (convertView == null) {

            view = View.inflate(context, item_singer_name_list_text, null);
            holder = new SingerViewHolder(view);
        } else {
            view = convertView;
            holder = (SingerViewHolder) view.getTag(R.id.ic__load_view);
        }
        int type = sortedIndex.get(position);

        // Negative entries are headers: -27 shows the localized hot title, and other markers show
        // the character of their negated code.
        if (type <0 && type != -SECTION_STAR)
        {
            holder.setSectionTitle(String.valueOf((char) (-type)));
        }
        else if (type <0 && type == -SECTION_STAR)
        {
            holder.setSectionTitle(context.getResources().getString(R.string.i18n_Hot));
        }
        else
        {

            // Non-negative entries index singers. The picture, auth badge and follow button are
            // bound on every call, so a recycled row is fully overwritten.
            final SingerInfo singer = this.singers.get(type);
            holder.setSinger(singer);
            ImageContentView mSingerImage = holder.getSingerImageView();
            ImageLoader2.load(mSingerImage, singer.getPiclink1());
            bindAvatar(holder, singer);
            bindFollowButton(holder, singer);

        }


        view.setTag(R.id.ic__load_view, holder);
        return view;
    }

    public void setListener(ItemClickListener<SingerInfo> listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and rebuilds the row index immediately, logging the time taken in
     * milliseconds.
     */
    public void setSingers(List<SingerInfo> singers1)
    {
        long t0 = System.currentTimeMillis();

        this.singers = singers1;
        buildSortedIndex();

        logger.infoFormat("sort time --> %d", System.currentTimeMillis() - t0);
    }


//将字符映射为字母表位置(A到Z为0-25,#:26,其他:27)
    public static int getSectionIndex(char sectionName){
        if(sectionName >='A'&&sectionName <='Z' ){//A-Z
            return sectionName-'A';
        }else if ('#' == sectionName)
        {
            return SECTION_POUND;
        }else {
            return SECTION_STAR;
        }
    }
    /**
     * Unlike getSectionIndex, anything outside 'A' to 'Z', including lowercase, maps to '#' (26)
     * and never to the hot section. For example, 'c' gives 26 and 'C' gives 2.
     */
    public static int getLetterIndex(char letter) {
        if(letter >='A'&&letter <='Z' ){//A-Z
            return letter-'A';
        }else {
            return SECTION_POUND;
        }
    }

}

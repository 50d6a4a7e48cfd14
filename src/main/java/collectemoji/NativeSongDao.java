/*
 * DiffUtil callback that compares the collection before and after a reload. Items match by
 * emoticon id. A matched item counts as unchanged only when its picture, selected flag and
 * selection position are all equal, so the RecyclerView redraws just the cells that differ.
 */
package collectemoji;

import androidx.recyclerview.widget.DiffUtil;

import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;

import java.util.List;

/** The collection before and after a reload: an emotion is the same by its id and unchanged by its picture. */
public class NativeSongDao extends DiffUtil.Callback {

    /**
     * DiffUtil reads both lists by index while it computes, so neither list may change until the
     * diff is done.
     */
    private final List<CustomEmotionListRsp.CustomEmotionBean> oldList;
    private final List<CustomEmotionListRsp.CustomEmotionBean> newList;

    public NativeSongDao(List<CustomEmotionListRsp.CustomEmotionBean> oldList,
                         List<CustomEmotionListRsp.CustomEmotionBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getEmoticonId() == newList.get(newItemPosition).getEmoticonId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CustomEmotionListRsp.CustomEmotionBean a = oldList.get(oldItemPosition);
        CustomEmotionListRsp.CustomEmotionBean b = newList.get(newItemPosition);
        // Comparing isSelected and currentSelectPos makes a cell rebind when its check mark or
        // selection number changes, even if its picture is the same.
        return java.util.Objects.equals(a.getEmoticon(), b.getEmoticon()) && a.isSelected == b.isSelected
                && a.currentSelectPos == b.currentSelectPos;
    }
}

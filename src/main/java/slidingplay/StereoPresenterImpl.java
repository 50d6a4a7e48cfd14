package slidingplay;

import androidx.recyclerview.widget.DiffUtil;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/**
 * The difference between a video page's list before and after a change: the same video is the
 * same item; its content is the same while its relation to the user has not changed.
 */
public class StereoPresenterImpl extends DiffUtil.Callback {
    protected final List<SmallVideoInfo> oldList;
    protected final List<SmallVideoInfo> newList;

    public StereoPresenterImpl(List<SmallVideoInfo> oldList, List<SmallVideoInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getSmartVideoId() == newList.get(newItemPosition).getSmartVideoId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        SmallVideoInfo oldInfo = oldList.get(oldItemPosition);
        SmallVideoInfo newInfo = newList.get(newItemPosition);
        return oldInfo == newInfo ? !newInfo.isRelationChange() : oldInfo.getRelation() == newInfo.getRelation();
    }
}

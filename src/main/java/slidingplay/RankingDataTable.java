package slidingplay;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

/**
 * The difference after a relation change learned from elsewhere: as {@link StereoPresenterImpl},
 * except that the video on screen (currentPosition) is never redrawn, so its player goes on.
 */
public class RankingDataTable extends StereoPresenterImpl {
    private final int currentPosition;

    public RankingDataTable(List<SmallVideoInfo> oldList, List<SmallVideoInfo> newList, int currentPosition) {
        super(oldList, newList);
        this.currentPosition = currentPosition;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return newItemPosition == currentPosition || super.areContentsTheSame(oldItemPosition, newItemPosition);
    }
}

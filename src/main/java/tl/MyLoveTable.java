package tl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ul.PageDataProvider;

/**
 * The pages of TuWenAtlasScrollView: one per data item, made by the {@link PageDataProvider}.
 * A looping pager gets the items repeated {@link #LOOP_ROUNDS} times, so it can keep moving on;
 * the pager jumps back to the start when it reaches the last one.
 */
public class MyLoveTable<T> extends PagerAdapter {
    /** How many times a looping pager repeats the items. */
    static final int LOOP_ROUNDS = 300;

    private final PageDataProvider<T> provider;
    private final boolean canLoop;
    private final List<T> dataList = new ArrayList<>();
    private OnFinishUpdateListener finishUpdateListener;

    /** Told each time the pager has finished laying out its pages. */
    public interface OnFinishUpdateListener {
        void onFinishUpdate(ViewGroup host);
    }

    public MyLoveTable(PageDataProvider<T> provider, boolean canLoop) {
        this.provider = provider;
        this.canLoop = canLoop;
    }

    /** The number of data items. */
    public int getRealCount() {
        return dataList.size();
    }

    @Override
    public int getCount() {
        return canLoop ? getRealCount() * LOOP_ROUNDS : getRealCount();
    }

    /** The page a looping pager starts on: the first item of the middle round (0 with no items). */
    public int getStartPosition() {
        return getRealCount() * (LOOP_ROUNDS / 2);
    }

    /** Shows these items. */
    public void setData(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnFinishUpdateListener(OnFinishUpdateListener listener) {
        finishUpdateListener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = position % getRealCount();
        View page = provider.createPageView(container, realPosition, dataList.get(realPosition));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        if (finishUpdateListener != null) {
            finishUpdateListener.onFinishUpdate(container);
        }
    }
}

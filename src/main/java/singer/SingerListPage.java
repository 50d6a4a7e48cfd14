package singer;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.musicbox.singerpage.PagedListPage;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the singer page: one list of the singer's (songs, albums or videos) under its title,
 * pulled to refresh and loaded on as it scrolls, through the page's presenter.
 */
public abstract class SingerListPage<T extends RecyclerView.Adapter, E> extends PagedListPage<T, E> {

    protected final MusicboxSingerPresenter presenter;
    protected final List<E> items = new ArrayList<>();
    private final int titleRes;
    private final int emptyRes;

    protected SingerListPage(Context context, MusicboxSingerPresenter presenter, int titleRes, int emptyRes) {
        super(context);
        this.presenter = presenter;
        this.titleRes = titleRes;
        this.emptyRes = emptyRes;
    }

    @Override
    public String getTitle() {
        return context.getString(titleRes);
    }

    @Override
    public String getEmptyText() {
        return context.getString(emptyRes);
    }

    @Override
    public List<E> getDataList() {
        return items;
    }
}

/*
 * Shows a three-column grid of favorite posts whose type a subclass picks through postType. The
 * data service is created in onViewCreated and asked for a refresh at once. Its callback replaces
 * the list on a refresh, appends otherwise, and redraws the grid. Picks are kept as a set of post
 * ids beside the list. They change through setSelectState, through taps while selectState is
 * nonzero, and through setSelectedIds, which drops removed posts from both.
 */
package w3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirato.tg.personal.favorite.dataservice.FavoritePageDataService;
import com.vv51.base.data.PostEntity;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import y3.SelectListener;

/**
 * A favorites tab of posts: the user's favorite posts of one type (FavoritePageDataService), a cover
 * per cell on item_favorite_post (a video's mark). In select mode each cell shows its check mark and
 * a tap picks or drops it; the listener hears whether all are picked.
 */
public abstract class FavoritePostsFragment extends Fragment {

    private final List<PostEntity> posts = new ArrayList<>();
    /**
     * Picks are keyed by post id rather than by position, so removing posts does not move a pick
     * onto another cell.
     */
    private final Set<Long> selected = new HashSet<>();
    private final Adapter adapter = new Adapter();
    private FavoritePageDataService dataService;
    private SelectListener selectListener;
    /**
     * Read by the adapter: 0 hides the check marks and ignores taps, while any other value shows
     * them and makes a tap toggle the post.
     */
    private int selectState;

    protected abstract int postType();

    protected void setSelectListener(SelectListener listener) {
        selectListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a refresh the old posts are cleared before anything is added, so a refresh whose data
        // is null leaves an empty grid; a later page with null data changes nothing.
        dataService = new FavoritePageDataService(postType(), (data, isRefresh, hasMore, success) -> {
            if (isRefresh) {
                posts.clear();
            }
            if (data != null) {
                posts.addAll(data);
            }
            adapter.notifyDataSetChanged();
        }, null);
        dataService.requestRefreshData();
    }

    public List<PostEntity> getPosts() {
        return posts;
    }

    /** 0 normal (nothing picked), 1 select mode (nothing picked yet), 2 all picked. */
    public void setSelectState(int state) {
        selectState = state;
        // Every state change clears the picks first. State 2 then picks each post loaded so far,
        // so posts appended by a later page start unpicked.
        selected.clear();
        if (state == 2) {
            for (PostEntity post : posts) {
                selected.add(post.getInsPostId());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** These posts are no longer favorites: they leave the list. */
    public void setSelectedIds(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        if (dataService != null) {
            // The service hears of the removal first, but only if the view has been created; the
            // same ids are then removed from the local list and from the picks.
            dataService.cancelSelect(ids);
        }
        posts.removeIf(post -> ids.contains(post.getInsPostId()));
        selected.removeAll(ids);
        adapter.notifyDataSetChanged();
    }

    private void toggle(PostEntity post) {
        // Set.remove returns false when the id was not picked, so this one call both drops an
        // existing pick and adds a missing one.
        if (!selected.remove(post.getInsPostId())) {
            selected.add(post.getInsPostId());
        }
        adapter.notifyDataSetChanged();
        if (selectListener != null) {
            // All-picked needs a non-empty list: 3 posts with 3 picked ids report true, and 0
            // posts report false even though both sizes are 0.
            selectListener.onAllSelectedChanged(!posts.isEmpty() && selected.size() == posts.size());
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_post, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PostEntity post = posts.get(position);
            View item = holder.itemView;
            ImageLoader2.loadImage((ImageContentView) item.findViewById(R.id.icv), post.getCover());
            item.findViewById(R.id.iv).setVisibility(post.isPostVideo() ? View.VISIBLE : View.GONE);
            View check = item.findViewById(R.id.iv_select);
            check.setVisibility(selectState == 0 ? View.GONE : View.VISIBLE);
            check.setSelected(selected.contains(post.getInsPostId()));
            // The listener is set again on each bind and captures that row's post, so a recycled
            // cell acts on the post it now shows; selectState is read at tap time.
            item.setOnClickListener(v -> {
                if (selectState != 0) {
                    toggle(post);
                }
            });
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }
    }
}

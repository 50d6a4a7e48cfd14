package listeners;

import com.vv51.base.data.PostEntity;

import java.util.List;

/** Told a page of posts a request brought: the posts, whether it was a refresh, whether more follow, whether it succeeded. */
public interface ResultListener {
    void onResult(List<PostEntity> data, boolean isRefresh, boolean hasMore, boolean success);
}

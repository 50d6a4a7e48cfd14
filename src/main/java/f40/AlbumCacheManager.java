package f40;

import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.ArrayList;
import java.util.List;

/** The works of the album page now open, kept while the page lives (cleared when it closes). */
public class AlbumCacheManager {

    private static final AlbumCacheManager INSTANCE = new AlbumCacheManager();

    private final List<MusicCollectionRsp.SpaceAvListBean> works = new ArrayList<>();

    public static AlbumCacheManager getInstance() {
        return INSTANCE;
    }

    public List<MusicCollectionRsp.SpaceAvListBean> getWorks() {
        return works;
    }

    public void setWorks(List<MusicCollectionRsp.SpaceAvListBean> list) {
        works.clear();
        works.addAll(list);
    }

    public void clear() {
        works.clear();
    }
}

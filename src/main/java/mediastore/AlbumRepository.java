/*
 * A single shared instance turns MediaLoader's beans into MediaData items: loadMedia returns an
 * Observable that, on each subscription, reads all media through the application context and maps
 * them one by one in loader order.
 */
package mediastore;

import android.content.Context;

import com.vv51.base.util.MediaBean;
import com.vv51.base.util.MediaLoader;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.svideo.utils.media.MediaData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The phone's pictures and videos (MediaStore, through {@link MediaLoader}) as the short video
 * album's media: one list, newest first, read when subscribed to.
 */
public final class AlbumRepository {

    private static final AlbumRepository INSTANCE = new AlbumRepository();

    private AlbumRepository() {
    }

    public static AlbumRepository getInstance() {
        return INSTANCE;
    }

    public Observable<List<MediaData>> loadMedia() {
        // fromCallable defers the read to subscription and runs it on the subscribing thread
        // unless the caller adds a scheduler; an exception from the loader reaches onError.
        return Observable.fromCallable(() -> {
            Context context = VVApplication.getApplicationLike().getApplication();
            List<MediaData> list = new ArrayList<>();
            for (MediaBean bean : MediaLoader.INSTANCE.loadAll(context)) {
                list.add(toMediaData(bean));
            }
            return list;
        });
    }

    private static MediaData toMediaData(MediaBean bean) {
        MediaData data = new MediaData();
        // The cast narrows the long id to int, so 2147483648 becomes -2147483648.
        data.setId((int) bean.getId());
        data.setPath(bean.getPath());
        data.setDisplayName(bean.getName());
        data.setUri(bean.getUri());
        data.setSize(bean.getSize());
        data.setDate(bean.getModifyTime());
        data.setWidth(bean.getWidth());
        data.setHeight(bean.getHeight());
        boolean video = bean.getMediaType() == MediaBean.MediaType.VIDEO;
        data.setType(video ? MediaData.Type.Video : MediaData.Type.Image);
        // Anything not VIDEO is typed Image and gets duration 0.
        data.setDuration(video ? bean.getDuration() : 0);
        return data;
    }
}

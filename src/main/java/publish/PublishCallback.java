package publish;

import com.vv51.base.data.PostEntity;

/** What a PublishFlow tells its listeners: the progress, the published post, or the failure. */
public interface PublishCallback {

    void onSuccess(PostEntity post);

    void onProgress(int progress);

    void onFailure(Throwable throwable);
}

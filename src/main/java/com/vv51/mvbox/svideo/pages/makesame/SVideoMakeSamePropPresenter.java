package com.vv51.mvbox.svideo.pages.makesame;

import com.vv51.mvbox.repository.entities.SVideoMakeSamePropRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import nc0.CursorVideoListPresenter;
import nc0.SongListView;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The sticker prop's make-same page: loads the videos made with the prop page by page (by the
 * cursor the last page gave), with the page head's user count, song and prop, and collects or
 * uncollects the prop.
 */
public class SVideoMakeSamePropPresenter extends CursorVideoListPresenter<SVideoMakeSamePropRsp> {

    private final SVideoMakeSameView view;
    private final long sourceId;
    private final int sourceType;
    private final long propId;

    public SVideoMakeSamePropPresenter(SVideoMakeSameView view, SongListView listView, long sourceId, int sourceType, long propId) {
        super(listView);
        this.view = view;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.propId = propId;
        listView.setPresenter(this);
    }

    @Override
    protected Observable<SVideoMakeSamePropRsp> requestPage(String cursor) {
        return getHttpApi().sVideoMakeSamePropList(propId, sourceId, sourceType, cursor);
    }

    @Override
    protected void onFirstPage(SVideoMakeSamePropRsp rsp) {
        view.showUserCount(rsp.getUserCount());
        view.onSongLoaded(rsp.getSong(), rsp.getStProp());
    }

    /** Collects the prop, or uncollects it when it is collected; the head shows the new state with a message. */
    public void collect(NvAsset asset) {
        if (asset == null) {
            return;
        }
        boolean marked = asset.isMarked();
        Observable<Rsp> request = marked ? getHttpApi().cancelSmartVideoStPropFavorite(propId)
                : getHttpApi().setSmartVideoStPropFavorite(propId);
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onNext(Rsp rsp) {
                        asset.setMarked(!marked);
                        view.refreshCollectState(asset, true);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e, "collect propId=" + propId);
                    }
                });
    }

    /** The prop's page has no song of its own to ask for. */
    @Override
    public void requestSongs(String songId, boolean isChorusMV) {
    }
}

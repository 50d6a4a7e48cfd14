package com.vv51.mvbox.gift.master;

import android.content.Context;

import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.GiftSimplifiedBean;
import com.vv51.mvbox.gift.bean.GiftSimplifiedList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/**
 * One list of gifts GiftMaster keeps by GiftType: the gifts by id, as the list's data last came
 * in (onDataChange with a list of GiftInfo), and the callbacks waiting for them.
 */
public abstract class GiftManager2<T> {

    protected final GiftMaster mGiftMaster;
    protected final Context mContext;
    private final Map<Long, GiftInfo> mGifts = new ConcurrentHashMap<>();
    private final List<GiftCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final int mSimplifiedType;

    protected GiftManager2(GiftMaster giftMaster, Context context, int simplifiedType) {
        mGiftMaster = giftMaster;
        mContext = context;
        mSimplifiedType = simplifiedType;
    }

    public GiftInfo getGiftInfo(long giftId) {
        return mGifts.get(giftId);
    }

    public void updateLockState(long giftId, int lockState) {
        GiftInfo info = mGifts.get(giftId);
        if (info != null) {
            info.setLockState(lockState);
        }
    }

    /** New data of this list: a list of GiftInfo replaces the gifts held, and the waiting callbacks get it. */
    @SuppressWarnings("unchecked")
    public void onDataChange(Object data) {
        if (!(data instanceof List)) {
            return;
        }
        mGifts.clear();
        for (Object o : (List<Object>) data) {
            if (o instanceof GiftInfo) {
                mGifts.put(((GiftInfo) o).giftID, (GiftInfo) o);
            }
        }
        for (GiftCallback callback : mCallbacks) {
            notifyLoaded(callback);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyLoaded(GiftCallback callback) {
        callback.onLoaded(new ArrayList<>(mGifts.values()));
    }

    /** The callback gets the gifts held now and every later change, until removeLoad. */
    public void load(GiftCallback callback, GiftMaster.LoadMode loadMode) {
        if (callback == null) {
            return;
        }
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        if (GiftMaster.needLoadCache(loadMode) && !mGifts.isEmpty()) {
            notifyLoaded(callback);
        }
    }

    public void removeLoad(GiftCallback callback) {
        mCallbacks.remove(callback);
    }

    /** The gifts' resources are fetched when a gift is shown (the engine reads its URLs then). */
    public void loadGiftResource() {
    }

    public boolean isEngineRender(long giftId) {
        GiftInfo info = mGifts.get(giftId);
        return info != null && info.isEngine == 1;
    }

    public String largeImageUrl(long giftId) {
        GiftInfo info = mGifts.get(giftId);
        return info == null || info.largeImage == null ? "" : info.largeImage;
    }

    public String smallImageUrl(long giftId) {
        GiftInfo info = mGifts.get(giftId);
        return info == null || info.smallImage == null ? "" : info.smallImage;
    }

    public String viewImageUrl(long giftId) {
        GiftInfo info = mGifts.get(giftId);
        return info == null || info.viewImage == null ? "" : info.viewImage;
    }

    public String unitName(long giftId) {
        GiftInfo info = mGifts.get(giftId);
        return info == null || info.unitName == null ? "" : info.unitName;
    }

    public Observable<GiftSimplifiedList> getGiftSimplifiedList() {
        List<GiftSimplifiedBean> beans = new ArrayList<>();
        for (GiftInfo info : mGifts.values()) {
            beans.add(GiftSimplifiedBean.of(info.giftID, info.name, mSimplifiedType));
        }
        GiftSimplifiedList list = new GiftSimplifiedList();
        list.setType(mSimplifiedType);
        list.setList(beans);
        return Observable.just(list);
    }
}

/*
 * Plays gift animations from VAP video files in an AnimView and mixes in text and image layers
 * drawn from inflated views kept off-screen. initGift must run before any play method, because it
 * creates the player, the four layer views and the context that every later call uses. Each play
 * method fills a layer view, may load images through Fresco first, and then calls playVapAnim with
 * a video path and the gift info as JSON. While the video plays, the player asks fetchImage for an
 * image by resource tag, and fetchImage draws the matching layer view into a bitmap. Completion,
 * player failure, a missing file and a failed image load all end in animEnd, which reports to the
 * callback on the main looper.
 */
package com.vv51.mvbox.selfview.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obleria.base.model.UserInfo;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.master.GiftVapPaths;
import com.vv51.mvbox.kroom.selfview.EmojiconTextView;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.selfview.RoundedImageView;
import com.vv51.mvbox.AppConfig;
import com.vv51.mvbox.util.FileUtil;
import com.vv51.mvbox.util.anim.AnimListenerAdapter;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import kotlin.jvm.functions.Function1;

import logging.Logger;

import java.io.File;

import kotlin.Unit;

import giftanim.AnimEndCallback;

/**
 * VAP动画类
 */
public class VapGiftAnimImpl extends AbstractGiftAnim{

    private final Logger mLogger = Logger.forClass(this.getClass());
    private Context mContext;
    private View mBigGiftAnimView; // 大礼物文字层
    private View mFreeGiftPhotoAnimView; // 赠送的小礼物动效
    private View mFreeGiftNameAnimView; // 赠送的名字礼物动效
    private View mPlayBackGiftNameAnimView; // 回放礼物动效
    /**
     * Receives onMusicAnimEnd through animEnd, once per finished, failed or skipped animation.
     */
    private AnimEndCallback mAnimEndCallBack;
    /**
     * Null before initGift and after giftViewDestroy; setVapAnimViewBottom reads its layout params
     * without a null check, so play methods need a live player.
     */
    private AnimView mVapAnimView;
    /**
     * Bound to the main looper, so animEnd delivers the callback on the main thread whatever
     * thread the image loader or player calls from.
     */
    private final SHandler mHandler = new SHandler(Looper.getMainLooper());
    /**
     * These bitmaps hold layers drawn in fetchImage; they stay in fields so recycleBitmap can free
     * them once the video completes.
     */
    private Bitmap mAnimBitmap;
    private Bitmap mFreeGiftAnimPhotoBitmap;
    private Bitmap mFreeGiftCountBitmap;
    private Bitmap mFreeGiftNameBitmap;
    private Bitmap mPlayBackGiftAnimPhotoBitmap;


    @Override
    public void initGift(Context context, ViewGroup viewGroup, AnimEndCallback callback) {
        mAnimEndCallBack = callback;
        mContext = context;
        mVapAnimView = new AnimView(mContext);
        mVapAnimView.setScaleType(ScaleType.FIT_CENTER);
        mBigGiftAnimView = View.inflate(mContext, R.layout.item_anim_big_gift_text, null);
        mFreeGiftPhotoAnimView = View.inflate(mContext, R.layout.item_anim_free_gift_text, null);
        mFreeGiftNameAnimView = View.inflate(mContext, R.layout.item_anim_small_gift_name_text, null);
        mPlayBackGiftNameAnimView = View.inflate(mContext,R.layout.item_anim_gift_paly_back, null);
        // Must follow creation of the AnimView, since both listeners are installed on that
        // instance.
        initListener();
        removeView();
        addView(viewGroup);
    }

    /**
     * Detaches the player and all four layer views from the player's current parent; does nothing
     * if the player is null or not attached.
     */
    private void removeView() {
        if (mVapAnimView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mVapAnimView.getParent();
        if (parent != null) {
            parent.removeView(mVapAnimView);
            parent.removeView(mBigGiftAnimView);
            parent.removeView(mFreeGiftPhotoAnimView);
            parent.removeView(mFreeGiftNameAnimView);
            parent.removeView(mPlayBackGiftNameAnimView);
        }
    }

    /**
     * Adds the player with full width and a height of screen width times 16/9, pinned to the
     * bottom: a 1080 px wide screen gives 1920 px. The layer views fill the parent but are shifted
     * right by one screen width, so they are never seen and exist only to be drawn into bitmaps.
     */
    private void addView(ViewGroup parent) {
        if (mVapAnimView != null) {
            int height = (int)(DensityUtil2.getScreenWidth(parent.getContext())  * (16f / 9));
            FrameLayout.LayoutParams vapViewLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            vapViewLp.gravity = Gravity.BOTTOM;
            mVapAnimView.setLayoutParams(vapViewLp);
            parent.addView(mVapAnimView);
        }
        FrameLayout.LayoutParams bigGiftLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // A left margin equal to the screen width moves the layer past the right edge, off-screen,
        // while it can still be measured and drawn.
        bigGiftLp.leftMargin = DensityUtil2.getScreenWidth(mContext);
        mBigGiftAnimView.setLayoutParams(bigGiftLp);
        parent.addView(mBigGiftAnimView);

        // 赠送的小礼物动效 view
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params4.leftMargin = DensityUtil2.getScreenWidth(mContext);
        mFreeGiftPhotoAnimView.setLayoutParams(params4);
        parent.addView(mFreeGiftPhotoAnimView);

        // 赠送的名字礼物动效 view
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params3.leftMargin = DensityUtil2.getScreenWidth(mContext);
        mFreeGiftNameAnimView.setLayoutParams(params3);
        parent.addView(mFreeGiftNameAnimView);

        // 回放礼物动效 view
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params5.leftMargin = DensityUtil2.getScreenWidth(mContext);
        mPlayBackGiftNameAnimView.setLayoutParams(params5);
        parent.addView(mPlayBackGiftNameAnimView);
    }


    @Override
    public boolean isOnPlay() {
        // False after giftViewDestroy, because the player reference is then null.
        return mVapAnimView != null && mVapAnimView.isRunning();
    }

    @Override
    public void clearAnim(boolean isFree) {
        // Only logs; a running animation keeps going and isFree is not read.
        mLogger.info("clearAnim...");
    }

    @Override
    public void giftViewDestroy() {

        // Stops playback and drops the player, after which giftViewIsNull returns true and
        // playVapAnim starts nothing; layer views and context are kept.
        if (mVapAnimView != null) {
            mVapAnimView.stopPlay();
            mVapAnimView = null;
        }
    }

    @Override
    public boolean giftViewIsNull() {
        return mVapAnimView == null;
    }


    @Override
    public void playMusicGiftAnimation(GiftInfoBean giftInfoBean, long allGiftCount, String sendGiftNickname) {
        mLogger.info("playMusicGiftAnimation....");
        // A bottom margin of zero keeps the player flush with the bottom of the parent.
        setVapAnimViewBottom(0);

        String smallImageUrl = giftInfoBean.getLargeImage_android();
        String giftName = TextUtils.isEmpty(giftInfoBean.giftName) ? "" : giftInfoBean.giftName;
        String goldUnitName = StringUtils.nullToEmpty(giftInfoBean.getUnitName());
        // The count and unit are joined with no separator, so 10 with unit "gold" shows "10gold";
        // playback waits for the gift image to load.
        setSmallGiftTipsViewContent(smallImageUrl,giftName,allGiftCount,goldUnitName,giftInfoBean);
    }

    @Override
    public void playRoomBigGiftAnim(GiftInfoBean giftInfoBean, long allGiftCount, UserInfo userInfo, String animPath) {
        setVapAnimViewBottom(0);

        String vapFile = animPath;
        // Builds count, unit and name; an empty unitName falls back to a string resource and an
        // empty giftName adds nothing, so count 5, unit "x", name "Rose" gives "5xRose".
        String decoratedpebble = allGiftCount + (TextUtils.isEmpty(giftInfoBean.unitName) ? ResourceUtil.getString(R.string.ui_show_gift_unit) : giftInfoBean.unitName) + (TextUtils.isEmpty(giftInfoBean.giftName) ? "" : giftInfoBean.giftName);
        // The combined text goes to the receiver line and an empty id leaves the gift-name line
        // blank; userInfo must be non-null.
        setGiftTipsViewContent(vapFile, false, userInfo.getNickName() == null ? "" : userInfo.getNickName(), decoratedpebble, "", giftInfoBean);
    }

    @Override
    public void playScreenMinGift(GiftInfoBean giftInfoBean, long allGiftCount, String sendGiftNickname) {
        mLogger.info("playScreenMinGift....");
        // Lifts the player 300 dp, converted to pixels for the screen density, above the bottom of
        // the parent.
        setVapAnimViewBottom(DensityUtil2.dip2px(mContext, 300.0F));


        String photoUrl =  giftInfoBean.getLargeImage_android();

        String giftName = TextUtils.isEmpty(giftInfoBean.giftName) ? "" : giftInfoBean.giftName;
        // The avatar comes from getUserPhoto and the shown name from the bean's nickName field.
        setPlayBackGiftTipsViewContent(photoUrl,giftInfoBean.getUserPhoto(), giftName,giftInfoBean.nickName,allGiftCount, giftInfoBean);

    }

    /**
     * Fills the big-gift text layer and starts the given video; the layer is drawn only when the
     * player asks for "titleTag", so all text must be set before playVapAnim.
     */
    public void setGiftTipsViewContent(String filePath, boolean isAnonyous, String sendName, String userName, String id, GiftInfoBean lastGiftInfo) {
        ImageView ivAnonyous = (ImageView) mBigGiftAnimView.findViewById(R.id.iv_anonymous_private_icon);
        TextView giftView = (TextView) mBigGiftAnimView.findViewById(R.id.btn_send);
        ivAnonyous.setVisibility(isAnonyous ? View.VISIBLE : View.GONE);
        TextView tvSendName = (TextView) mBigGiftAnimView.findViewById(R.id.tv_send_name);
        TextView tvReceiveName = (TextView) mBigGiftAnimView.findViewById(R.id.tv_receive_name);
        TextView tvGiftName = (TextView) mBigGiftAnimView.findViewById(R.id.tv_gift_name);
        // FILL_AND_STROKE with a 0.7 stroke thickens each glyph, so the text reads heavier once it
        // is drawn into the video frame.
        tvSendName.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        giftView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tvReceiveName.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tvGiftName.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tvSendName.getPaint().setStrokeWidth(0.7f);
        giftView.getPaint().setStrokeWidth(0.7f);
        tvReceiveName.getPaint().setStrokeWidth(0.7f);
        tvGiftName.getPaint().setStrokeWidth(0.7f);
        tvSendName.setText(sendName);
        // An empty receiver text hides its line instead of leaving blank space in the layer.
        if (TextUtils.isEmpty(userName)) {
            tvReceiveName.setVisibility(View.GONE);
        } else {
            tvReceiveName.setVisibility(View.VISIBLE);
            tvReceiveName.setText(userName);
        }
        tvGiftName.setText(id);
        // Last step, so the player draws the layer with its final text.
        playVapAnim(filePath, lastGiftInfo);
    }

    // 发送者头像、昵称、礼物名称与数量，加载完成后播放礼物动效
    public void setPlayBackGiftTipsViewContent(String photoUrl, String headPicUrl, String giftName, String userName,
                                               long allGiftCount, GiftInfoBean giftInfoBean){
        RoundedImageView userPhotoView  = (RoundedImageView) mPlayBackGiftNameAnimView.findViewById(R.id.send_photo_bsd);
        EmojiconTextView userNameView = (EmojiconTextView) mPlayBackGiftNameAnimView.findViewById(R.id.tv_send_name);//发送礼物的用户昵称
        TextView giftNameView = (TextView) mPlayBackGiftNameAnimView.findViewById(R.id.gift_name);//礼物名称
        ImageView giftPhotoView = (ImageView) mPlayBackGiftNameAnimView.findViewById(R.id.gift_iv);
        TextView giftCountView = (TextView) mPlayBackGiftNameAnimView.findViewById(R.id.gift_count);//数量
        // Places the gift name after a string resource through the %s slot.
        giftNameView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.k_rank_rich_song) + "%s", giftName));
        userNameView.setText(userName);
        giftCountView.setText(String.valueOf(allGiftCount));

        // Steps run in order: avatar load, then gift image load, then playback. A null avatar or
        // gift image posts animEnd. If the activity is finishing, nothing plays.
        FrescoImageLoader.loadBitmap(headPicUrl, oldBit -> {
            if (oldBit == null) {
                animEnd();
            } else if (!isFinishing()) {
                final Bitmap bitmap = Bitmap.createBitmap(oldBit);
                // View updates must run on the main thread, while the loader callback may arrive
                // on another thread.
                VVApplication.getApplicationLike().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks again because the activity can start finishing between the load
                        // and this posted run.
                        if (userPhotoView != null && !isFinishing()){
                            userPhotoView.setImageBitmap(bitmap);
                            // Second stage: loads the gift image, and only after that does the
                            // screen-min video start.
                            setGiftImageView(photoUrl, giftPhotoView, giftInfoBean);
                        }
                    }
                });
            }
        });
    }

    // 赠送的小礼物，文本加数字，以及播放动效
    public void setSmallGiftTipsViewContent(String photoUrl, String giftName, long allGiftCount, String goldUnitName, GiftInfoBean giftInfoBean){
        // The photo sits in one layer view and the name and count in another; these are drawn for
        // "smallGiftImageTag" and "smallGiftTitleTag".
        ImageView giftPhotoView  = (ImageView) mFreeGiftPhotoAnimView.findViewById(R.id.gift_bsd);
        TextView giftCountView = (TextView) mFreeGiftNameAnimView.findViewById(R.id.gift_count_tv);//数量
        TextView giftNameView = (TextView) mFreeGiftNameAnimView.findViewById(R.id.gift_name_tv);
        giftNameView.setText(giftName);
        giftCountView.setText(allGiftCount+goldUnitName);
        FrescoImageLoader.loadBitmap(photoUrl, oldBit -> {
            if (oldBit == null) {
                animEnd();
            } else if (!isFinishing()) {
                final Bitmap bitmap = Bitmap.createBitmap(oldBit);
                VVApplication.getApplicationLike().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (giftPhotoView != null && !isFinishing()){
                            giftPhotoView.setImageBitmap(bitmap);
                            // Starts only after the photo is set, so the drawn image layer already
                            // holds the gift picture.
                            playVapAnim(GiftVapPaths.getSmallGiftVapPath(),giftInfoBean);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the player's bottom margin and reapplies the params so the new offset takes effect;
     * assumes FrameLayout params, as set in addView.
     */
    private void setVapAnimViewBottom(int i) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVapAnimView.getLayoutParams();
        layoutParams.bottomMargin = i;
        mVapAnimView.setLayoutParams(layoutParams);
    }

    /**
     * Loads the gift image into giftIv and then plays the screen-min video; a null bitmap ends the
     * animation instead.
     */
    private void setGiftImageView(String photoUrl, ImageView giftIv, GiftInfoBean lastGiftInfo) {
        FrescoImageLoader.loadBitmap(photoUrl, oldBit -> {
            if (oldBit == null) {
                animEnd();
            } else if (!isFinishing()) {
                final Bitmap bitmap = Bitmap.createBitmap(oldBit);
                VVApplication.getApplicationLike().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (giftIv != null && !isFinishing()){
                            giftIv.setImageBitmap(bitmap);
                            playVapAnim(GiftVapPaths.getScreenMinGiftVapPath(), lastGiftInfo);
                        }
                    }
                });
            }
        });
    }

    private boolean isFinishing() {
        // Casts the context to Activity, so any other context type throws here; a null context
        // counts as not finishing and loads go on.
        return mContext != null && ((Activity) mContext).isFinishing();
    }

    @Override
    public void startPlayScreenBigGift(GiftInfoBean info, long count, String goldUnit, String sendGiftNickname, String animPath) {
        setVapAnimViewBottom(0);
        // Only the value 1 marks an anonymous gift, which shows the anonymous icon in the big-gift
        // layer.
        boolean isAnonymousGift = info.getAnonyousGivegiftIcon() == 1;//是否是匿名送礼
        String vapFilePath = animPath;
        String decoratedpebble = count + (TextUtils.isEmpty(info.unitName) ? ResourceUtil.getString(R.string.ui_show_gift_unit) : info.unitName) + (TextUtils.isEmpty(info.giftName) ? "" : info.giftName);
        setGiftTipsViewContent(vapFilePath, isAnonymousGift, info.nickName, decoratedpebble, "", info);
    }

    @Override
    public void addResSearchPath(String entry) {

    }

    /**
     * Checks the file, then starts the player with the gift info serialized by fastjson; if the
     * player is null, nothing plays and animEnd is not called.
     */
    private void playVapAnim(String filePath, GiftInfoBean giftInfoBean) {
        if (AppConfig.DEBUG) {
            ToastUtil2.show("vap file: " + filePath);
        }
        // A missing file still calls animEnd, so the caller gets its end callback even though
        // nothing played.
        if (!FileUtil.exists(filePath)) {
            animEnd();
            return;
        }
        if (mVapAnimView != null) {
            mVapAnimView.startPlay(new File(filePath), false, JSON.toJSONString(giftInfoBean));
        }
    }

    private void animEnd() {
        // Posting defers the callback even when already on the main thread, so it never runs
        // inside the caller's current call.
        mHandler.post(() -> {
            if (mAnimEndCallBack != null) {
                mAnimEndCallBack.onMusicAnimEnd();
            }
        });
    }

    /**
     * Connects the player to the layer views and turns its end and failure events into animEnd.
     */
    private void initListener() {
        mVapAnimView.setFetchResource(new IFetchResource() {
            @Override
            public void fetchImage(@NonNull Resource resource, @NonNull Function1<? super Bitmap, Unit> callback) {
                // Tags from the video's mix config pick which off-screen layer to draw; each
                // bitmap is kept in a field for later recycling, and an unknown tag gets null, so
                // nothing is mixed into that slot.
                if (resource.getTag().equals("titleTag")) {
                    View viewById = mBigGiftAnimView.findViewById(R.id.fl_vap_big_text);
                    mAnimBitmap = createBitmap(viewById, resource, mVapAnimView);
                    callback.invoke(mAnimBitmap);
                } else if("smallGiftTitleTag".equals(resource.getTag())){
                    View viewById = mFreeGiftNameAnimView.findViewById(R.id.small_gift_name_anim_fl);
                    mFreeGiftNameBitmap = createBitmap(viewById, resource, mVapAnimView);
                    callback.invoke(mFreeGiftNameBitmap);
                }else if("smallGiftImageTag".equals(resource.getTag())){
                    View viewById = mFreeGiftPhotoAnimView.findViewById(R.id.free_photo_anim_fl);
                    mFreeGiftAnimPhotoBitmap = createBitmap(viewById, resource, mVapAnimView);
                    callback.invoke(mFreeGiftAnimPhotoBitmap);
                }else if("playbackTitleTag".equals(resource.getTag())){
                    View viewById = mPlayBackGiftNameAnimView.findViewById(R.id.gift_play_back_anim_fl);
                    mPlayBackGiftAnimPhotoBitmap = createBitmap(viewById, resource, mVapAnimView);
                    callback.invoke(mPlayBackGiftAnimPhotoBitmap);
                }
                else {
                    callback.invoke(null);
                }
            }


        });
        mVapAnimView.setAnimListener(new AnimListenerAdapter() {
            @Override
            public void onFailed(int errorType, @Nullable String errorMsg) {
                super.onFailed(errorType, errorMsg);
                // A failure ends the animation like completion, but the layer bitmaps are left as
                // they are.
                animEnd();
            }

            @Override
            public boolean onVideoConfigReady(@NonNull AnimConfig config) {
                super.onVideoConfigReady(config);
                // Returning true lets playback go on with the parsed config.
                return true;
            }

            @Override
            public void onVideoComplete() {
                super.onVideoComplete();
                // Freed before animEnd, since the mixed frames are done once the video completes.
                recycleBitmap();
                animEnd();
            }
        });
    }

    /**
     * Recycles each layer bitmap that is set and not yet recycled; the fields keep their
     * references, and the isRecycled checks stop a second recycle on a later completion.
     */
    private void recycleBitmap() {
        if (mAnimBitmap != null && !mAnimBitmap.isRecycled()) {
            mAnimBitmap.recycle();
        }
        if (mFreeGiftAnimPhotoBitmap != null && !mFreeGiftAnimPhotoBitmap.isRecycled()) {
            mFreeGiftAnimPhotoBitmap.recycle();
        }
        if (mFreeGiftCountBitmap != null && !mFreeGiftCountBitmap.isRecycled()) {
            mFreeGiftCountBitmap.recycle();
        }
        if (mFreeGiftNameBitmap != null && !mFreeGiftNameBitmap.isRecycled()) {
            mFreeGiftNameBitmap.recycle();
        }
        if (mPlayBackGiftAnimPhotoBitmap != null && !mPlayBackGiftAnimPhotoBitmap.isRecycled()) {
            mPlayBackGiftAnimPhotoBitmap.recycle();
        }
    }

    /** Draws the off-screen layer view into a bitmap for the animation's mixed-in slot. */
    private Bitmap createBitmap(View view, Resource resource, AnimView animView) {
        // Uses 1 when the player is not laid out yet. AT_MOST caps the layer at the player width,
        // and an UNSPECIFIED height lets content decide: a 1080 px player with text needing 600 px
        // gives a 600 px wide bitmap.
        int width = animView.getWidth() > 0 ? animView.getWidth() : 1;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Forces at least 1×1, because Bitmap.createBitmap throws for a zero width or height.
        view.layout(0, 0, Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1));
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}

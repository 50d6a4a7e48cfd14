/*
 * Shows one of two drawables per named status and keeps a checked flag. setCheckStatus registers a
 * status name with its unchecked and checked resource ids in mStatus. setCurrentStatus picks which
 * pair is in force and shows the image that matches the flag, while check, uncheck and change flip
 * the flag and swap to the other image of that pair. Statuses must be registered and made current
 * before check or uncheck have any effect: until then they return without touching the flag.
 */
package com.vv51.mvbox.customview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("AppCompatCustomView")
public class ImageCheckButton extends ImageView {

    /**
     * Keyed by status name; each value holds the image pair for that status.
     */
    private Map<String, CheckStatus> mStatus = new HashMap<>();
    private boolean mChecked = false;
    /**
     * Starts empty; check and uncheck need it to name a status present in mStatus.
     */
    private String mCurrentStatus = "";

    public ImageCheckButton(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public ImageCheckButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public ImageCheckButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setScaleType(ScaleType.CENTER_INSIDE);
    }

    @TargetApi(21)
    public ImageCheckButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /**
     * 改变按钮的check状态，checked状态将变为unchecked，unchecked状态将变为checked
     */
    public void change() {
        // Delegates to check or uncheck, so it shares their early returns: with no registered
        // current status the flag does not toggle.
        if (mChecked) {
            uncheck();
        } else {
            check();
        }
    }

    /**
     * check
     */
    public void check() {
        if (mChecked) {
            return;
        }

        if (StringUtils.isEmpty(mCurrentStatus)) {
            return;
        }

        if (!mStatus.containsKey(mCurrentStatus)) {
            return;
        }

        // Only a positive resource id is applied, but the flag below still becomes true, so a
        // status registered with 0 keeps its old image while reporting checked.
        int checkedRid = mStatus.get(mCurrentStatus).checkedRid;
        if (checkedRid > 0) {
            setImageResource(checkedRid);
        }
        mChecked = true;
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * 为checkbutton设置状态
     * @param status： 状态
     * @param uncheckRid： 未check图片资源id
     * @param checkedRid：已check图片资源id
     */
    public void setCheckStatus(String status, int uncheckRid, int checkedRid) {
        // Empty names are ignored and never enter mStatus.
        if (StringUtils.isEmpty(status)) {
            return;
        }

        // Re-registering an existing name updates its pair in place. The shown image is not
        // refreshed here, even for the current status; only setCurrentStatus or check and uncheck
        // apply images. The CheckStatus constructor takes the checked id first, the reverse of
        // this method's parameter order.
        if (mStatus.containsKey(status)) {
            CheckStatus info = mStatus.get(status);
            if (info == null) {
                info = new CheckStatus(checkedRid, uncheckRid);
            } else {
                info.checkedRid = checkedRid;
                info.uncheckRid = uncheckRid;
            }
            mStatus.put(status, info);
        } else {
            CheckStatus info = new CheckStatus(checkedRid, uncheckRid);
            mStatus.put(status, info);
        }
    }

    /**
     * 设置checkbutton当前状态对应的资源图片及check状态
     * @param status：checkbutton当前状态
     */
    public void setCurrentStatus(String status) {
        // Passing the current status again returns early and does not reapply the image.
        if (mCurrentStatus.equals(status)) {
            return;
        }

        // The name is stored even if unregistered, so a later setCheckStatus for it makes check
        // and uncheck work without calling this again.
        mCurrentStatus = status;

        if (!mStatus.containsKey(mCurrentStatus)) {
            return;
        }

        // Holds whichever id matches mChecked, not only the checked one. Example: registered as
        // ("a", 5, 7) while checked, this shows 7; while unchecked it shows 5.
        int checkedRid;
        if (mChecked) {
            checkedRid = mStatus.get(mCurrentStatus).checkedRid;
        } else {
            checkedRid = mStatus.get(mCurrentStatus).uncheckRid;
        }

        if (checkedRid > 0) {
            setImageResource(checkedRid);
        }
    }

    /**
     * uncheck
     */
    public void uncheck() {
        if (!mChecked) {
            return;
        }

        if (StringUtils.isEmpty(mCurrentStatus)) {
            return;
        }

        if (!mStatus.containsKey(mCurrentStatus)) {
            return;
        }

        // Mirror of check: the flag becomes false even when the id is not positive and no image is
        // set.
        int uncheckRid = mStatus.get(mCurrentStatus).uncheckRid;
        if (uncheckRid > 0) {
            setImageResource(uncheckRid);
        }
        mChecked = false;
    }

    /**
     * CheckButton实体
     */
    private static class CheckStatus {

        /**
         * checked状态下图片资源
         */
        int checkedRid = 0;

        /**
         * unchecked状态下图片资源
         */
        int uncheckRid = 0;

        /**
         * Parameters are in checked, unchecked order.
         */
        CheckStatus(int checkedRid, int uncheckRid) {
            this.checkedRid = checkedRid;
            this.uncheckRid = uncheckRid;
        }
    }

}

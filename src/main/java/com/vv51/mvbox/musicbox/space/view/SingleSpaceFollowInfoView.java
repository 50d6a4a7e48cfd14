/*
 * Shows a user's name, follower count and a follow button, and reports follow-button and
 * follower-area taps to an OperationListener. Each setFollowType call moves the stored follower
 * count by one toward the new state: up for followed, down for not followed. bind pre-adjusts the
 * count the opposite way so the first display shows the count as given.
 */
package com.vv51.mvbox.musicbox.space.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

/**
 * 用户页面相互关注的信息
 */
public class SingleSpaceFollowInfoView extends LinearLayout {

    private TextView nameView;
    private TextView followTypeView;
    private TextView addFollowView;
    private TextView fansNumView;
    private View followTypeLayout;

    private OperationListener operationListener;

    /**
     * Working follower count shown in the label, adjusted by every setFollowType call.
     */
    private long fansCount;
    private long followCount;

    public SingleSpaceFollowInfoView(Context context) {
        this(context, null);
    }

    public SingleSpaceFollowInfoView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute rather than 0.
        this(context, attrs, -1);
    }

    public SingleSpaceFollowInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_single_space_follow_info, this);
        nameView = findViewById(R.id.tv_single_name);
        fansNumView = findViewById(R.id.tv_fans_num);
        followTypeView = findViewById(R.id.tv_follow_type);
        followTypeLayout = findViewById(R.id.rl_follow_type);

        addFollowView = findViewById(R.id.ll_add_follow);

        followTypeLayout.setOnClickListener(v -> handleFollowTypeClick(v));
        findViewById(R.id.ll_fans).setOnClickListener(v -> handleFansClick(v));
    }

    private void handleFollowTypeClick(View v) {
        // Taps are ignored until a listener is set.
        if (operationListener != null) {
            operationListener.onFollowTypeClick();
        }
    }

    private void handleFansClick(View v) {
        if (operationListener != null) {
            operationListener.onFansClick();
        }
    }

    public void bind(String name, long fansCount, boolean followType, long followCount) {
        this.fansCount = fansCount;
        this.followCount = followCount;
        nameView.setText(name);
        // setFollowType adjusts the count again, so undo that adjustment in advance
        if (followType) {
            this.fansCount -= 1;
        } else {
            this.fansCount += 1;
        }

        setFollowType(followType);
    }

    public void setFollowType(boolean followType) {
        followTypeLayout.setVisibility(View.VISIBLE);
        followTypeLayout.setBackgroundResource(followType ? R.drawable.shape_radius_4_f2f2f2 : R.drawable.shape_radius_4_0098fd);
        // Not followed shows the add-follow view; followed shows the follow-type text. Exactly one
        // of the two is visible.
        if (!followType) {
            addFollowView.setVisibility(View.VISIBLE);
            followTypeView.setVisibility(View.GONE);
        } else {
            addFollowView.setVisibility(View.GONE);
            followTypeView.setVisibility(View.VISIBLE);
        }

        if (followType) {
            this.fansCount += 1;
        } else {
            this.fansCount -= 1;
        }

        // The singular string is chosen only when the count is exactly 1; 0 and negatives use the
        // plural form.
        if (this.fansCount == 1) {
            fansNumView.setText(ResourceUtil.getFormattedString(R.string.i18n_Follower_one, StringUtils.formatCount(fansCount)));
        } else {
            fansNumView.setText(ResourceUtil.getFormattedString(R.string.i18n_Follower_other, StringUtils.formatCount(fansCount)));
        }
    }

    public void setOnOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    public interface OperationListener {
        void onFollowTypeClick();
        void onFansClick();
    }

}

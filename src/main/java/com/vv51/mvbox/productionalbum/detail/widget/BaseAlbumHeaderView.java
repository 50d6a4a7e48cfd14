/*
 * Abstract header for an album's detail page; subclasses supply the layout and extend view setup.
 * Each constructor calls initViews, which inflates the subclass layout into this FrameLayout and
 * looks up the shared child views. bind stores the album bean and the list mode, then fills in the
 * name, description and tags, the type icon and play count, the creator, and the count row. Every
 * method that reads bean works only after bind. onClick routes taps to AlbumFunctionListener, and
 * the sort button toggles the shared layoutType field.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import album.AlbumTypeHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.selfview.ExpandableTextViewEx;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.DrawableUtils;

import java.util.List;

import expression.ExpressionManager;

import statistics.EventTracker;

public abstract class BaseAlbumHeaderView extends FrameLayout implements View.OnClickListener {

    /**
     * editView, editIconView, dividerLayout and userAvatarView are null-checked before use, so a
     * layout may omit them; every other view must be present in every subclass layout.
     */
    protected TextView nameView;
    protected ConstraintLayout descriptionLayout;
    protected ExpandableTextViewEx introduceView;
    protected TextView tagView;
    protected TextView addIntroduceView;
    protected ConstraintLayout dividerLayout;
    protected ImageContentView userAvatarView;
    protected TextView userNameView;
    protected ImageView viewsIconView;
    protected TextView viewsNumView;
    protected ConstraintLayout listTopLayout;
    protected TextView totalNumView;
    protected TextView editView;
    protected ImageView editIconView;
    protected View lineView;
    protected LargeTouchImageView listTypeView;
    // 合集数据
    protected WorkCollectionListBean bean;
    // 当前列表显示模式，0：列表；1：网格
    protected int layoutType = 0;
    // AlbumFunctionListener
    protected AlbumFunctionListener functionListener;
    /**
     * Both are set through setProductionAlbumSmartRefreshLayout; while either is null, handleTouch
     * does nothing.
     */
    private SmartRefreshLayout refreshLayout;
    private CoordinatorLayout coordinatorLayout;

    protected BaseAlbumHeaderView(@NonNull Context context) {
        super(context);
        // initViews is virtual and runs during construction, so subclass overrides run before the
        // subclass's own field initializers and constructor body.
        initViews();
    }

    protected BaseAlbumHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected BaseAlbumHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @CallSuper
    protected void initViews() {
        // getLayoutId is called while the superclass is still being built, so an override must
        // return a constant and must not read subclass instance fields.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        nameView = findViewById(R.id.tv_album_name);
        descriptionLayout = findViewById(R.id.cl_album_description);
        introduceView = findViewById(R.id.etv_album_introduce);
        tagView = findViewById(R.id.tv_album_tag);
        addIntroduceView = findViewById(R.id.tv_album_add_introduce);
        dividerLayout = findViewById(R.id.cl_header_divider);
        // The user row gets its click listener here without being stored; onClick tells it apart
        // by id.
        findViewById(R.id.album_user_layout).setOnClickListener(this);
        userAvatarView = findViewById(R.id.bsd_album_user);
        userNameView = findViewById(R.id.tv_album_user_name);
        viewsIconView = findViewById(R.id.iv_album_views_num);
        viewsNumView = findViewById(R.id.tv_album_views_num);
        listTopLayout = findViewById(R.id.cl_album_list_top);
        totalNumView = findViewById(R.id.tv_album_total_num);
        editView = findViewById(R.id.tv_album_edit);
        if (editView != null) {
            editView.setOnClickListener(this);
        }
        editIconView = findViewById(R.id.iv_album_edit);
        if (editIconView != null) {
            editIconView.setOnClickListener(this);
        }
        lineView = findViewById(R.id.view_line);
        listTypeView = findViewById(R.id.liv_album_list_type);
        // listTypeView is used without a null check here and in updateSortIcon, so every layout
        // needs liv_album_list_type.
        listTypeView.setOnClickListener(this);

        // Dragging on the introduction text would otherwise be taken over by the refresh or
        // coordinator parent.
        introduceView.setOnTouchListener(this::handleTouch);
    }

    /**
     * On ACTION_DOWN both parents are told not to intercept, and on ACTION_UP they are allowed to
     * again. Returning false leaves the event to the text view's own handling, so expand and click
     * still work.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (refreshLayout != null && coordinatorLayout != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                refreshLayout.requestDisallowInterceptTouchEvent(true);
                coordinatorLayout.requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                refreshLayout.requestDisallowInterceptTouchEvent(false);
                coordinatorLayout.requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * 设置作品合集数据
     *
     * @param bean                  作品合集
     * @param introduceClickListener 简介点击
     * @param currentUse                是否为我的作品合集
     * @param layoutType            合集界面的列表方式  0列表   1网格
     */
    @CallSuper
    public void bind(WorkCollectionListBean bean, View.OnClickListener introduceClickListener, boolean currentUse, int layoutType) {
        this.bean = bean;
        // These fields are set before the bind helpers because the helpers read them. updateCount
        // runs last, so a subclass override sees a fully filled header.
        this.layoutType = layoutType;
        // 名称
        bindName();
        // 描述
        bindDescription(currentUse, introduceClickListener);
        // 作品类型信息
        bindTypeInfo();
        // 用户信息
        bindUserInfo();
        // 作品数量信息
        updateCount(this.bean.getZpCount(), currentUse);
    }

    /**
     * 作品数更新
     *
     * @param totalNum  作品数
     * @param isSelfUse 是否是自己在使用集合
     */
    @CallSuper
    public void updateCount(int totalNum, boolean isSelfUse) {
        // Only a positive count shows the count row. With 0 the whole row, including the sort
        // button, is hidden. Example: totalNum 5 and isSelfUse false give a visible row showing
        // "5" with the edit controls and line hidden.
        if (totalNum > 0) {
            listTopLayout.setVisibility(VISIBLE);
            totalNumView.setText(String.valueOf(totalNum));
            if (totalNum <= 0 || !isSelfUse) {
                // 编辑按钮
                if (editView != null) {
                    editView.setVisibility(GONE);
                }
                if (editIconView != null) {
                    editIconView.setVisibility(GONE);
                }
                lineView.setVisibility(GONE);
            } else {
                // 编辑按钮
                if (editView != null) {
                    editView.setVisibility(VISIBLE);
                }
                if (editIconView != null) {
                    editIconView.setVisibility(VISIBLE);
                }
                lineView.setVisibility(VISIBLE);
            }
            // The sort icon is refreshed only while the row is visible; toggling in onClick
            // refreshes it again.
            updateSortIcon();
        } else {
            listTopLayout.setVisibility(GONE);
        }
    }

    /**
     * 是否是歌合集类型
     */
    public boolean isSongType() {
        // Reads bean, so calling this before bind throws.
        return bean.getType() == 1;
    }

    /**
     * 是否是小视频合集类型
     */
    public boolean isSmallVideoType() {
        return bean.getType() == 3;
    }

    /**
     * 设置名称
     */
    private void bindName() {
        // Small-video album names get a placeholder string in front; other types show the bare
        // name.
        nameView.setText(isSmallVideoType() ? ResourceUtil.getString(R.string.album_detail_place_holder_text) + bean.getName() : bean.getName());
    }

    /**
     * 设置合集描述内容
     */
    private void bindDescription(boolean currentUse, View.OnClickListener introduceClickListener) {
        // isNull ends true only when the album has neither a description nor any tags.
        boolean isNull = true;
        String description = bean.getDescription();
        if (!StringUtils.isEmpty(description)) {
            // The emoji size is 1.3 times the text size, truncated to int; for example, 14 px text
            // gives (int) 18.2 = 18 px.
            ExpressionManager.getInstance(getContext()).setExpressionText(introduceView, ResourceUtil.getString(R.string.album_introduce) + description, (int) (introduceView.getTextSize() * 1.3));
            isNull = false;
            introduceView.setVisibility(VISIBLE);
        } else {
            // The text is cleared so that a rebind with an empty description does not keep the
            // previous album's text.
            introduceView.setText("");
            introduceView.setVisibility(GONE);
            isNull = true;
        }

        // tag
        List<AlbumTagsBean> tags = bean.getTags();
        if (tags != null && !tags.isEmpty()) {
            isNull = false;
            StringBuilder tagBuilder = new StringBuilder();
            for (AlbumTagsBean tag : tags) {
                // Each tag becomes "#" plus the tag plus two spaces; tags "a" and "b" give "#a  #b
                // ".
                tagBuilder.append("#").append(tag.getTag()).append("  ");
            }
            tagView.setText(tagBuilder.toString());
            tagView.setVisibility(VISIBLE);
        } else {
            tagView.setVisibility(GONE);
        }

        // 添加简介
        addIntroduceView.setVisibility(isNull ? VISIBLE : GONE);
        // The listener is attached even while the prompt is hidden, so it is always current for
        // the next bind.
        addIntroduceView.setOnClickListener(introduceClickListener);

        // The block is hidden only for someone else's album with no content; the owner still sees
        // it, with the add-introduction prompt. The divider follows the block.
        if (isNull && !currentUse) {
            descriptionLayout.setVisibility(GONE);
            if (dividerLayout != null) {
                dividerLayout.setVisibility(GONE);
            }
        } else {
            descriptionLayout.setVisibility(VISIBLE);
            if (dividerLayout != null) {
                dividerLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 作品类型信息
     */
    private void bindTypeInfo() {
        int type = bean.getType();
        // The icon resource comes from AlbumTypeHelper per type and is resolved against the
        // current activity; if no drawable is returned, the previously shown icon stays.
        Drawable drawable = DrawableUtils.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), AlbumTypeHelper.getTypeIconRes(type));
        if (drawable != null) {
            drawable.setBounds(0, 0, ResourceUtil.dp2px(15.0F), ResourceUtil.dp2px(15.0F));
            viewsIconView.setImageDrawable(drawable);
        }
        // The play count is taken from AlbumTypeHelper and formatted for display by
        // StringUtils.formatCount.
        viewsNumView.setText(StringUtils.formatCount(AlbumTypeHelper.getPlayCount(bean)));
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo() {
        if (userAvatarView != null) {
            // Skipped when the layout has no avatar view; the name is always set.
            ImageLoader2.displayImage(userAvatarView, bean.getPhoto1());
        }

        userNameView.setText(bean.getNickname());
    }

    protected void updateSortIcon() {
        // List mode (0) shows the typesettingtwo icon; any other value shows the typesetting icon.
        listTypeView.setImageDrawable(ResourceUtil.getDrawable(layoutType == 0 ?
                R.drawable.ui_persongage_icon_collectiondetails_typesettingtwo_nor
                : R.drawable.ui_persongage_icon_collectiondetails_typesetting_nor));
    }

    @Override
    public void onClick(View v) {
        // Repeated quick taps are dropped before any action.
        if (DensityUtil.isFastClick(v)) {
            return;
        }

        if (v.getId() == R.id.album_user_layout) {
            // Opens the creator's personal space, passing the creator id as a string and the
            // current page source.
            PersonalSpaceActivity.startDynamic(VVApplication.getApplicationLike().getCurrentActivity(), String.valueOf(bean.getCreator()), EventTracker.getPageSource());
        } else if (v.getId() == R.id.tv_album_edit || v.getId() == R.id.iv_album_edit) {
            if (functionListener != null) {
                functionListener.onEditClick();
            }
        } else if (v.getId() == R.id.liv_album_list_type) {
            // 排序切换
            layoutType = layoutType == 0 ? 1 : 0;
            updateSortIcon();
            if (functionListener != null) {
                functionListener.onSortModeChange(layoutType);
            }
        }
    }

    /**
     * With no listener set, edit taps do nothing and sort taps only change local state.
     */
    public void setAlbumFunctionListener(AlbumFunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    /**
     * 设置刷新控件，用于解决滑动冲突
     *
     * @param refreshLayout     下拉布局
     * @param coordinatorLayout 滚动布局
     */
    public void setProductionAlbumSmartRefreshLayout(SmartRefreshLayout refreshLayout, CoordinatorLayout coordinatorLayout) {
        this.refreshLayout = refreshLayout;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * In the code here, onPlayAllClick is fired only by MusicAlbumHeaderView.
     */
    public interface AlbumFunctionListener {

        void onPlayAllClick();

        /**
         * 编辑
         */
        void onEditClick();

        /**
         * 排序模式点击
         *
         * @param listStyle 列表模式  0：列表;1：网格
         */
        void onSortModeChange(int listStyle);

    }
}

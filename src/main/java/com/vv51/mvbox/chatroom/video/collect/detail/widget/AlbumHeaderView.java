/*
 * Shows the header of an album detail page: cover, album name, play count, description, tags,
 * creator nickname and the work total with an edit entry and a list-layout toggle. bind stores the
 * album bean and list type, then runs the private update methods, which all read that stored bean,
 * so none of them may run before bind. Tapping the toggle flips listType between 0 and 1, swaps
 * its icon and reports the new value to the AlbumFunctionListener. While the description is
 * pressed, the header asks the refresh and coordinator parents not to intercept the gesture, but
 * only once both have been set through setProductionAlbumSmartRefreshLayout.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.selfview.ExpandableTextViewEx;
import com.vv51.mvbox.society.groupchat.emoji.RoundCornerBaseSimpleDraweeView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;


import java.util.List;

import album.AlbumTypeHelper;
import expression.ExpressionManager;

public class AlbumHeaderView extends ConstraintLayout implements View.OnClickListener {

    private RoundCornerBaseSimpleDraweeView coverImage;
    private TextView albumNameText;
    private TextView userNameText;
    private TextView viewsNumText;
    private TextView tagText;
    private ExpandableTextViewEx introduceText;
    private TextView addIntroduceText;
    private ImageView viewsIcon;
    private ConstraintLayout topLayout;
    private TextView totalNumText;
    private TextView editText;
    private View lineView;
    private LargeTouchImageView listTypeImage;

    /**
     * List layout: bind sets it and onClick flips it, and updateListTypeIcon reads it; 0 and 1 are
     * the values the toggle produces.
     */
    private int listType = 0;
    private AlbumFunctionListener functionListener;
    private WorkCollectionListBean workBean;
    /**
     * Parent scroll containers; both stay null until setProductionAlbumSmartRefreshLayout, and
     * while either is null onIntroduceTouch does nothing.
     */
    private SmartRefreshLayout refreshLayout;
    private CoordinatorLayout coordinatorLayout;

    public interface AlbumFunctionListener {
        void onListTypeChanged(int type);
    }

    public AlbumHeaderView(Context context) {
        this(context, null);
    }

    public AlbumHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Inflates with the application's current activity, not the constructor context;
        // attachToRoot is true, so the layout's children are added to this ConstraintLayout
        // itself.
        View view = LayoutInflater.from(VVApplication.getApplicationLike().getCurrentActivity()).inflate(R.layout.view_chat_video_album_detail_header, this, true);
        coverImage = (RoundCornerBaseSimpleDraweeView) view.findViewById(R.id.bsd_album);
        albumNameText = (TextView) view.findViewById(R.id.tv_album_name);
        userNameText = (TextView) view.findViewById(R.id.tv_album_user_name);
        viewsNumText = (TextView) view.findViewById(R.id.tv_album_views_num);
        tagText = (TextView) view.findViewById(R.id.tv_album_tag);
        introduceText = (ExpandableTextViewEx) view.findViewById(R.id.etv_album_introduce);
        addIntroduceText = (TextView) view.findViewById(R.id.tv_album_add_introduce);
        viewsIcon = (ImageView) view.findViewById(R.id.iv_album_views_num);
        topLayout = (ConstraintLayout) view.findViewById(R.id.cl_album_list_top);
        totalNumText = (TextView) view.findViewById(R.id.tv_album_total_num);
        editText = (TextView) view.findViewById(R.id.tv_album_edit);
        lineView = view.findViewById(R.id.view_line);
        listTypeImage = (LargeTouchImageView) view.findViewById(R.id.liv_album_list_type);

        // The user-name views and the edit text also route to onClick, which acts only on the
        // list-type id; for these views it returns after the double-click check.
        view.findViewById(R.id.liv_album_user_name).setOnClickListener(this);
        view.findViewById(R.id.cl_album_user).setOnClickListener(this);
        editText.setOnClickListener(this);
        listTypeImage.setOnClickListener(this);
        introduceText.setOnTouchListener((v, event) -> onIntroduceTouch(v, event));
    }

    /**
     * On ACTION_DOWN both parents stop intercepting, so a drag inside the description is not taken
     * by the refresh or coordinator scroll; ACTION_UP hands interception back. Returning false
     * leaves the event unconsumed, so the expandable text still gets its own touch handling.
     */
    private boolean onIntroduceTouch(View v, MotionEvent event) {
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

    private void loadCover() {
        if (!StringUtils.isEmpty(workBean.getCoverUrl())) {
            ImageLoader2.loadImage(coverImage, workBean.getCoverUrl());
        } else {
            // With no cover URL, a default image is chosen from the album type.
            int defaultCover = AlbumTypeHelper.getDefaultCoverRes(workBean.getType());
            ImageLoader2.loadImageRes(coverImage, defaultCover);
        }
    }

    private void updateAlbumName() {
        albumNameText.setText(ResourceUtil.getString(R.string.album_detail_place_holder_text) + workBean.getName());
    }

    private void updateUserName() {
        userNameText.setText(workBean.getNickname());
    }

    /**
     * isEdit is reused as the add-introduce flag: it is set to false once a description or any tag
     * is present. Example: edit mode, empty description, tags "a" and "b" gives the description
     * GONE, the tag text "#a #b " and isEdit false.
     */
    private void updateDescriptionAndTags(boolean isEdit) {
        String description = workBean.getDescription();
        userNameText.setText(workBean.getNickname());
        boolean isDescEmpty = StringUtils.isEmpty(description);
        if (isDescEmpty) {
            // With no description, edit mode clears and hides the text, leaving room for the
            // add-introduce entry; outside edit mode a hint is shown instead.
            if (isEdit) {
                introduceText.setText("");
            } else {
                introduceText.setText(ResourceUtil.getString(R.string.album_svideo_edit_introduce_hint_text));
            }
            introduceText.setVisibility(isEdit ? GONE : VISIBLE);
        } else {
            // Prefixes the introduce label and renders expressions at 1.3 times the text size,
            // cast down to an int; a 40px text size gives 52px images.
            ExpressionManager.getInstance(getContext()).setExpressionText(introduceText, ResourceUtil.getString(R.string.album_introduce) + description, (int) (introduceText.getTextSize() * 1.3));
            introduceText.setVisibility(VISIBLE);
            isEdit = false;
        }

        List<AlbumTagsBean> albumTags = workBean.getTags();
        if (albumTags != null && !albumTags.isEmpty()) {
            StringBuilder tagBuilder = new StringBuilder();
            for (AlbumTagsBean bean : albumTags) {
                // Each tag gets a leading "#" and a trailing space, so the final space stays in
                // the text.
                tagBuilder.append("#").append(bean.getTag()).append(" ");
            }
            String tags = tagBuilder.toString();
            tagText.setText(tags);
            tagText.setVisibility(VISIBLE);
            isEdit = false;
        } else {
            tagText.setVisibility(GONE);
        }

        // The add-introduce entry only shows in edit mode when there is neither a description nor tags
        addIntroduceText.setVisibility(isEdit ? VISIBLE : GONE);
    }

    /**
     * The play icon depends on the album type and is sized to a 15dp square; if no drawable is
     * found, the previous icon is kept. The count comes from AlbumTypeHelper and is formatted for
     * display.
     */
    private void updateViews(WorkCollectionListBean data) {
        int albumType = data.getType();
        Drawable drawable = DrawableUtils.getDrawable(VVApplication.getApplicationLike().getCurrentActivity(), AlbumTypeHelper.getListenIconRes(albumType));
        if (drawable != null) {
            drawable.setBounds(0, 0,
                    DensityUtil.dip2px(VVApplication.getApplicationLike().getCurrentActivity(), 15),
                    DensityUtil.dip2px(VVApplication.getApplicationLike().getCurrentActivity(), 15));
            viewsIcon.setImageDrawable(drawable);
        }
        viewsNumText.setText(StringUtils.formatNumber(AlbumTypeHelper.getPlayCount(data)));
    }

    private void updateListTypeIcon() {
        // listType 0 shows the "typesettingtwo" icon; any other value shows the "typesetting" one.
        listTypeImage.setImageDrawable(ResourceUtil.getDrawable(listType == 0 ? R.drawable.ui_persongage_icon_collectiondetails_typesettingtwo_nor : R.drawable.ui_persongage_icon_collectiondetails_typesetting_nor));
    }

    @Override
    public void onClick(View v) {
        // A quick second tap on the same view is dropped before any handling.
        if (DensityUtil.isFastDoubleClick(v)) return;

        if (v.getId() == R.id.liv_album_list_type) {
            // Flips between 0 and 1; a bound listType other than 0 becomes 0.
            if (listType == 0) {
                listType = 1;
            } else {
                listType = 0;
            }
            // The icon is updated before the listener is called, so it shows the new layout even
            // when no listener is set.
            updateListTypeIcon();
            if (functionListener != null) {
                functionListener.onListTypeChanged(listType);
            }
        }
    }

    /**
     * The bean and listType are stored first because every update helper reads them.
     * updateTotalNum runs last and also redraws the list-type icon from the new listType.
     */
    public void bind(WorkCollectionListBean workBean, OnClickListener addTagClickListener, boolean isEdit, int listType) {
        this.workBean = workBean;
        this.listType = listType;
        loadCover();
        updateAlbumName();
        updateViews(workBean);
        updateDescriptionAndTags(isEdit);
        updateUserName();
        // The caller's listener is attached to the add-introduce entry, replacing any earlier one.
        addIntroduceText.setOnClickListener(addTagClickListener);
        updateTotalNum(this.workBean.getZpCount(), isEdit);
    }

    public void setAlbumFunctionListener(AlbumFunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    public void setProductionAlbumSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout, CoordinatorLayout coordinatorLayout) {
        this.refreshLayout = smartRefreshLayout;
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Can be called on its own to refresh the count without a full bind. A total of 0 hides the
     * top row, edit entry and divider even in edit mode; a total of 5 with isEdit true shows all
     * three. The number text is set even when the row is hidden.
     */
    public void updateTotalNum(int total, boolean isEdit) {
        topLayout.setVisibility(total > 0 ? VISIBLE : GONE);
        boolean showEdit = isEdit && total > 0;
        editText.setVisibility(showEdit ? VISIBLE : GONE);
        lineView.setVisibility(showEdit ? VISIBLE : GONE);
        totalNumText.setText(String.valueOf(total));
        updateListTypeIcon();
    }
}

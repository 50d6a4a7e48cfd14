/*
 * Adapter for a list of recommended open groups; each row shows photo, name, category, member
 * count, an optional description and a membership state area. setData replaces the whole list,
 * while updateMemberState changes one group's membership and redraws only that row. Tapping a row
 * opens the group home; tapping join on an unjoined row checks login, hands the join to the
 * HandlerCallback given to setListener and reports a tracking event that includes the group set by
 * setSourceGroupId. The adapter passes itself to each holder as the ImageCallback and stores the
 * ListScrollState it is given.
 */
package com.vv51.mvbox.opengroupchat.otheropengroups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.opengroupchat.opengrouphome.OpenGroupHomeInfoActivity;
import com.vv51.mvbox.repository.entities.OpenGroupInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.FastClickUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import imageload.ImageCallback;

import holder.BaseViewHolder;

import tracking.EventTracker;

import com.vv51.mvbox.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关推荐开群适配器
 */
public class OtherOpenGroupAdapter extends RecyclerView.Adapter implements ImageCallback {

    @VVServiceProvider
    private LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
    private final Context context;
    private final List<OpenGroupInfo> groups = new ArrayList<>();
    /**
     * Must be set before any join tap, because onJoinClick calls it without a null check.
     */
    private HandlerCallback listener;
    private ListScrollState scrollState;
    /**
     * Stays 0 until setSourceGroupId is called, and is then sent with every join tracking event.
     */
    private long sourceGroupId;

    public OtherOpenGroupAdapter(Context context) {
        this.context = context;

    }

    public void setListener(HandlerCallback handler) {
        listener = handler;
    }

    public void setSourceGroupId(long groupId) {
        sourceGroupId = groupId;
    }

    /**
     * Scans the list in order and updates only the first group whose id matches; if none matches,
     * nothing changes and no row is redrawn.
     */
    public void updateMemberState(long groupId, int isMember) {
        for (int i = 0; i < groups.size(); i++) {
            OpenGroupInfo openGroupInfo = groups.get(i);
            if (openGroupInfo.getGroupId() == groupId) {
                openGroupInfo.setIsMember(isMember);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public ListScrollState getListScrollState() {
        return scrollState;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter passes itself as the image callback, so holders can read the list scroll
        // state through it.
        if (holder instanceof GroupViewHolder2) {
            ((GroupViewHolder2) holder).bind(groups.get(position), position, this);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the XML root, so full-width,
        // wrap-height params are set here by hand.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_open_group_other, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(params);
        return new GroupViewHolder2(convertView);
    }

    /**
     * The list is copied into the adapter's own list, so later changes to the caller's list are
     * not seen until setData is called again.
     */
    public void setData(List<OpenGroupInfo> openGroupInfoList) {
        groups.clear();
        groups.addAll(openGroupInfoList);
        notifyDataSetChanged();
    }

    @Override
    public void setListScrollState(ListScrollState state) {
        this.scrollState = state;
    }

    class GroupViewHolder2 extends BaseViewHolder<OpenGroupInfo> {



        private BaseSimpleDrawee headView;
        private ConstraintLayout rootLayout;
        private TextView nameView;
        private TextView typeView;
        private TextView memberCountView;
        private TextView descriptionView;
        private TextView operateButton;
        private ImageView arrowView;

        public GroupViewHolder2(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            headView = itemView.findViewById(R.id.bsd_item_open_group_other_head);
            rootLayout = itemView.findViewById(R.id.cl_item_open_group_other_root);
            nameView = itemView.findViewById(R.id.tv_item_open_group_other_name);
            typeView = itemView.findViewById(R.id.tv_item_open_group_other_type);
            memberCountView = itemView.findViewById(R.id.tv_item_open_group_other_member_count);
            descriptionView = itemView.findViewById(R.id.tv_item_open_group_other_description);
            operateButton = itemView.findViewById(R.id.tv_item_open_group_other_opr_btn);
            arrowView = itemView.findViewById(R.id.iv_item_open_group_other_arrow_btn);
        }

        @Override
        public void bind(OpenGroupInfo data, int pos, ImageCallback imageCallback) {
            headView.setImageURI(data.getPhoto());
            nameView.setText(data.getName());
            typeView.setText(data.getCategoryName());
            memberCountView.setText(data.getMemberCount());
            //简介
            bindDescription(data);
            //状态
            bindState(data);
        }

        @Override
        public void onClick(View view) {

        }

        /**
         * Visibility is set in both branches because holders are recycled: a row without a
         * description would otherwise leave it hidden for the next row that has one.
         */
        private void bindDescription(OpenGroupInfo data) {
            String description = data.getDescription();
            if (StringUtils.isEmpty(description)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(description);
            }
        }

        /**
         * The row click listener is set again on every bind so it captures the group id of the row
         * now shown, not that of a recycled one.
         */
        private void bindState(OpenGroupInfo data) {
            long groupId = data.getGroupId();

            //打开群首页
            rootLayout.setOnClickListener(v -> openGroupHome(groupId, v));

            //状态
            int memberState = data.getIsMember();
            // Member state 1 shows only the arrow, 2 shows a disabled button with the auditing
            // text, and 0 shows an enabled join button; any other value matches no case and leaves
            // the views as a recycled row left them.
            switch (memberState) {
                case 1: //已加入
                    arrowView.setVisibility(View.VISIBLE);
                    operateButton.setVisibility(View.GONE);
                    break;
                case 2: // 审批中
                    arrowView.setVisibility(View.GONE);
                    operateButton.setVisibility(View.VISIBLE);
                    operateButton.setEnabled(false);
                    operateButton.setText(ResourceUtil.getString(R.string.open_group_other_state_auditing));
                    break;
                case 0: // 未加入
                    arrowView.setVisibility(View.GONE);
                    operateButton.setVisibility(View.VISIBLE);
                    operateButton.setText(ResourceUtil.getString(R.string.open_group_other_state_join));
                    operateButton.setEnabled(true);
                    //加入
                    operateButton.setOnClickListener(v -> onJoinClick(groupId, v));
                    break;
            }
        }

        //打开群首页
        private void openGroupHome(long groupId, View view) {
            OpenGroupHomeInfoActivity.start(context, groupId);
        }

        //加入群
        private void onJoinClick(long groupId, View view) {
            // Rapid repeated taps are dropped before the login check, so a double tap cannot send
            // two join requests.
            if (FastClickUtil.isFastClick())
                return;

            // checkLogin returns true when it had to open the login screen, in which case the join
            // is abandoned.
            if (checkLogin()) {
                return;
            }

            // The tracking event is reported only after the join has been handed to the listener,
            // so taps stopped by the fast-click or login checks are not counted.
            listener.joinOpenGroup(groupId);
            //添加埋点：推荐开群被点击加入
            trackJoinClick(groupId);
        }

        /**
         * Returns true when no user is logged in (or the login manager is missing) and opens the
         * login screen; returns false when the caller may go on.
         */
        private boolean checkLogin() {
            if (null == loginManager || !loginManager.hasAnyUserLogin()) {//未登录 , 执行登录
                ActivityUtil.startLogin(context);
                return true;
            }
            return false;
        }

        /**
         * Reports under the page key "ogroupcolumn" with both the clicked group and the source
         * group.
         */
        private void trackJoinClick(long groupId) {
            EventTracker.create()
                    .setSourceGroupId(sourceGroupId)
                    .setGroupId(groupId)
                    .setPage("ogroupcolumn")
                    .report();
        }
    }


}

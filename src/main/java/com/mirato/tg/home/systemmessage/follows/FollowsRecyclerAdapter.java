/*
 * Recycler adapter for new-follower notifications. Each row shows the follower's avatar, a
 * sentence with the name in bold and the follow time, and a button whose look depends on the
 * stored relation code. Tapping the avatar or the row opens the follower's user page. Tapping the
 * button asks the listener set through setFollowListener to unfollow when the relation counts as
 * followed or friend, and to follow otherwise. It passes the target id and a callback that
 * receives the new relation code or null. The callback updates the item and, if this holder still
 * shows it, restyles the button.
 */
package com.mirato.tg.home.systemmessage.follows;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.mirato.tg.home.page.element.Relation;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.society.SocietyNav;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import db.BaseRecyclerAdapter;
import db.BaseViewHolder;

import kotlin.Unit;

import datetime.TimeFormatter;

/**
 * @description: 信息列表
 **/
public class FollowsRecyclerAdapter extends BaseRecyclerAdapter<FollowingListItem, FollowsRecyclerAdapter.ViewHolder> {

    /**
     * Performs follow and unfollow requests; it must be set before any follow button is tapped,
     * because onFollowClick calls it directly.
     */
    private ContactTable followListener;

    protected FollowsRecyclerAdapter() {
        super(R.layout.item_follows_recycler_view);
    }

    public void setFollowListener(ContactTable followListener) {
        this.followListener = followListener;
    }


    static class ViewHolder extends BaseViewHolder<FollowingListItem> {
        private final ImageContentView iconView;
        private final TextView nameView;
        private final TextView followButton;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageContentView) findView(R.id.icv_icon);
            nameView = (TextView) findView(R.id.tv_name);
            followButton = (TextView) findView(R.id.tv_follow);

            iconView.setOnClickListener(this::onIconClick);
            itemView.setOnClickListener(this::onItemClick);
            followButton.setOnClickListener(this::onFollowClick);
        }

        /**
         * 是否关注了
         */
        private boolean isFollowing(int relation) {
            return Relation.Companion.isFollowedOrFriend(relation);
        }

        private void onIconClick(View view) {
            SocietyNav.openUserPage(view.getContext(), item.getTargetId());
        }

        private void onItemClick(View view) {
            SocietyNav.openUserPage(view.getContext(), item.getTargetId());
        }

        /**
         * Both success handlers do the same work: they hand the returned code, or null on failure,
         * to handleRelationResult and return Unit for the Kotlin callback.
         */
        private Unit onFollowSuccess(Integer sourceId) {
            handleRelationResult(sourceId);

            return Unit.INSTANCE;
        }

        private Unit onUnfollowSuccess(Integer sourceId) {
            handleRelationResult(sourceId);

            return Unit.INSTANCE;
        }

        /**
         * 关注事件
         */
        private void onFollowClick(View view) {
            // With no network, the tap is ignored without any message.
            if (NetworkUtils.isUnavailable()) {
                return;
            }
            // Records which item this request belongs to. Holders are recycled, and a result
            // arriving after a rebind only updates the tapped item, not this holder's button.
            followButton.setTag(item);
            // Captured for the callback, since the holder's item may change before the callback
            // runs.
            final FollowingListItem tapped = item;

            if (isFollowing(item.getRelation())) {
                ((FollowsRecyclerAdapter) adapter).followListener.unfollow(item.getTargetId(), sourceId -> {
                    // A null code means the request failed, so the relation is left as it was.
                    if (sourceId != null) {
                        tapped.setRelation(sourceId);
                    }
                    return onFollowSuccess(sourceId);
                });
            } else {
                ((FollowsRecyclerAdapter) adapter).followListener.follow(item.getTargetId(), sourceId -> {
                    if (sourceId != null) {
                        tapped.setRelation(sourceId);
                    }
                    return onUnfollowSuccess(sourceId);
                });
            }
        }

        /**
         * 更新对应ui
         */
        private void updateFollowButton() {
            // Followed or friend shows the Following label and style; any other code shows Follow.
            if (isFollowing(item.getRelation())) {
                followButton.setTextColor(ResourceUtil.getColor(R.color.black));
                followButton.setBackgroundResource(R.drawable.shape_efefef_8);
                followButton.setText(ResourceUtil.getString(R.string.i18n_Following));
            } else {
                followButton.setBackgroundResource(R.drawable.shape_0098fd_8);
                followButton.setTextColor(ResourceUtil.getColor(R.color.color_efefef));
                followButton.setText(ResourceUtil.getString(R.string.i18n_Follow));
            }
        }

        private void handleRelationResult(Integer sourceId) {
            // A failure shows a network-failure toast and leaves the button unchanged.
            if (sourceId == null) {
                ToastUtil2.showToast(R.string.http_network_failure);
                return;
            }

            // Identity check: the button is restyled only if this holder still shows the item
            // whose request this was; the tag stays set from the last tap.
            if (followButton.getTag() == item) {
                item.setRelation(sourceId);
                updateFollowButton();
            }
        }

        @Override
        public void bindData(FollowingListItem data, int position) {
            String name1 = data.getNickName();
            long date = data.getOpsTime();
            // The name is assumed to open the formatted sentence, since the bold span covers index
            // 0 to the name's length; for a three-letter name that is 0 to 3.
            String text = ResourceUtil.getFormattedString(R.string.im_started_following_you, name1);

            SpannableStringBuilder nameStr = new SpannableStringBuilder(text);
            int len = nameStr.length();

            // The time is appended after a space and greyed from len to the end.
            nameStr.append(StringFormatUtil.format(" %s" , TimeFormatter.format(date)));
            nameStr.setSpan(new StyleSpan(Typeface.BOLD), 0, name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_737373)),
                    len, nameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(nameStr);

            ImageLoader2.loadImage(iconView, data.getPhoto1());
            updateFollowButton();
        }
    }
}

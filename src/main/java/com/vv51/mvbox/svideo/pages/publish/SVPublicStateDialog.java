/*
 * Specializes the bottom-item dialog for choosing a publish state. Its holders add a subtitle and
 * an optional state icon on their own row layout, and each row gets a fixed height of 67dp instead
 * of wrapping its content. `newInstance` creates the dialog with an arguments bundle that holds
 * white under `cancel_text_color`.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

public class SVPublicStateDialog<T extends BaseBottomItemDialogFragment.ItemHolder>
    extends BaseBottomItemDialogFragment<T> {

    /**
     * A row with a subtitle and a state icon, on top of the base title.
     */
    protected static class SVPublishItemHolder
        extends BaseBottomItemDialogFragment.ItemHolder {

        private String subtitle;
        private boolean showIcon;

        public SVPublishItemHolder(Context context) {
            super(context);
        }

        @Override
        public void bind() {
            // Super runs first so the id tag and title are set before the subtitle and icon are
            // filled in.
            super.bind();
            TextView subtitleView = itemView.findViewById(R.id.tv_sv_change_publish_state_second_title);
            subtitleView.setText(getSubtitle());
            View icon = itemView.findViewById(R.id.im_sv_change_publish_state_state_icon);
            // The icon is removed from the layout, not just made invisible, when it is not shown.
            icon.setVisibility(isShowIcon() ? View.VISIBLE : View.GONE);
        }

        @Override
        public View createView() {
            // Assigns `itemView` here, because the base `bind` and this class's `bind` both read
            // it.
            itemView = View.inflate(context, R.layout.item_sv_publish_dialog_bottom_item, null);
            return itemView;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public boolean isShowIcon() {
            return showIcon;
        }

        public void setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }

    /**
     * Arguments are created here so the bundle exists before the color is put into it.
     */
    public static SVPublicStateDialog newInstance() {
        SVPublicStateDialog dialog = new SVPublicStateDialog();
        dialog.setArguments(new Bundle());
        dialog.getArguments().putInt("cancel_text_color", Color.WHITE);
        return dialog;
    }

    @Override
    protected void applyItemLayoutParams(View view) {
        // The fixed 67dp height is converted to pixels by `DensityUtil2`; width stays full and the
        // offset stays 0,0.
        view.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(getContext(), 67.0F), 0, 0));
    }

}

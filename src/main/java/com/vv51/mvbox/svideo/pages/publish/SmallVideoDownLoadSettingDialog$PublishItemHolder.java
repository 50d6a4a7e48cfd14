/*
 * Builds one row of a bottom item dialog, styled from the id and text that the base ItemHolder
 * supplies. createView inflates the row layout and stores it in itemView, which bind then reads,
 * so createView must run before bind. Id 0 gets a thick separator line and every other id a thin
 * one, while id 1 alone gets a drawable background instead of white.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

public class SmallVideoDownLoadSettingDialog$PublishItemHolder extends BaseBottomItemDialogFragment.ItemHolder {
    private boolean selected;

    @Override
    public void bind() {
        super.bind();
        TextView itemTextView = itemView.findViewById(R.id.tv_bottom_item);
        View lineView = itemView.findViewById(R.id.view_line);
        FrameLayout rootView = itemView.findViewById(R.id.fl_root_view);
        ViewGroup.LayoutParams lineParams = lineView.getLayoutParams();
        // Background and separator depend only on the id and are set on each bind, so a reused
        // view does not keep an earlier look.
        if (getId() == 1) {
            rootView.setBackgroundResource(R.drawable.shape_publish_download);
        } else {
            rootView.setBackgroundResource(R.color.white);
        }
        if (getId() == 0) {
            // Height is given in dp and converted to pixels for the device before being applied.
            lineParams.height = DensityUtil2.dp2px(itemView.getContext(), 5.0f);
            lineView.setLayoutParams(lineParams);
            lineView.setBackgroundResource(R.color.color_f7f7f7);
        } else {

            lineParams.height = DensityUtil2.dp2px(itemView.getContext(), 0.5f);
            lineView.setLayoutParams(lineParams);
            lineView.setBackgroundResource(R.color.color_f1f1f1);
        }
        itemTextView.setText(getText());
        int redColor = ContextCompat.getColor(itemView.getContext(), R.color.color_ff4e46);
        int blackColor = ContextCompat.getColor(itemView.getContext(), R.color.color_222222);
        // Checked rows use the red color resource, all others the dark one.
        itemTextView.setTextColor(isChecked() ? redColor : blackColor);
    }

    @Override
    public View createView() {
        itemView = View.inflate(context, R.layout.item_sv_publish_dialog_round_bottom_item, null);
        return itemView;
    }

    public SmallVideoDownLoadSettingDialog$PublishItemHolder(Context context) {
        super(context);
    }

    /**
     * Reports the private selected flag that bind uses to choose the text color.
     */
    public boolean isChecked() {
        return selected;
    }
}

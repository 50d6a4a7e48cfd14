/*
 * Item holder for a row in a bottom dialog that inflates a rounded bottom-item layout and styles
 * it in bind according to the item's id. Ids 514 and 513 get their own background or divider, and
 * every other id gets a white background and a hidden divider. The selected flag is set by the
 * owner through setSelected, only changes the title colour, and takes effect on the next bind.
 */
package com.vv51.mvbox.vpian.selectlocalmusic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.pages.publish.BaseBottomItemDialogFragment;
import com.vv51.mvbox.util.DensityUtil2;

/**
 * 发布框中的默认样式button
 */
public class MusicSettingDialog$PublishItemHolder extends BaseBottomItemDialogFragment.ItemHolder {
    private boolean selected;

    public MusicSettingDialog$PublishItemHolder(Context context) {
        super(context);
    }

    @Override
    public void bind() {
        super.bind();
        TextView title = itemView.findViewById(R.id.tv_bottom_item);
        View line = itemView.findViewById(R.id.view_line);
        FrameLayout root = itemView.findViewById(R.id.fl_root_view);
        ViewGroup.LayoutParams lineLayoutParams = line.getLayoutParams();
        // 514 is checked twice: here for the rounded background, and again below for its thin
        // divider.
        if (getId() == 514) {
            //下载项背景为圆角
            root.setBackgroundResource(R.drawable.shape_publish_download);
        } else {
            // Set explicitly for every other id, so a reused view never keeps a rounded
            // background.
            root.setBackgroundResource(R.color.white);
        }
        if (getId() == 513) {
            //分割线样式
            line.setVisibility(View.VISIBLE);
            // A 5 dp tall divider converted to pixels by dp2px, which makes the line under 513 a
            // wide band rather than a hairline.
            lineLayoutParams.height = DensityUtil2.dp2px(itemView.getContext(), 5);
            line.setLayoutParams(lineLayoutParams);
            line.setBackgroundResource(R.color.color_f7f7f7);
        } else if (getId() == 514) {
            //下载button 分割线样式
            line.setVisibility(View.VISIBLE);
            // Half a dp, a much thinner line than the one under 513.
            lineLayoutParams.height = DensityUtil2.dp2px(itemView.getContext(), 0.5f);
            line.setLayoutParams(lineLayoutParams);
            line.setBackgroundResource(R.color.color_f1f1f1);
        } else {
            // Hidden explicitly so a view bound earlier as 513 or 514 does not keep its divider.
            line.setVisibility(View.GONE);
        }
        title.setText(getText());
        int selectedColor = ContextCompat.getColor(itemView.getContext(), R.color.color_ff4e46);
        int normalColor = ContextCompat.getColor(itemView.getContext(), R.color.color_222222);
        // Colours are looked up on every bind, so a change to selected shows only after bind runs
        // again.
        title.setTextColor(isSelected() ? selectedColor : normalColor);
    }

    @Override
    public View createView() {
        // itemView is assigned here, so bind depends on createView having run first.
        itemView = View.inflate(context, R.layout.item_sv_publish_dialog_round_bottom_item, null);
        return itemView;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * Lays out a nickname label and an identity badge in a row, letting the nickname shrink only when
 * its full text no longer fits beside the badge. After the normal measure pass it compares the
 * unclipped text width with the row width and switches the nickname between weighted width and
 * wrap_content.
 */
package com.vv51.mvbox.vvlive.show.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.vvlive.selfview.UserIdentityTextView;

public class NickNameLinearLayout extends LinearLayout {


    public NickNameLinearLayout(Context context) {
        super(context);
    }

    public NickNameLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NickNameLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The nickname TextView is expected at index 0 and the UserIdentityTextView at index 1,
        // since both are cast directly.
        TextView nickNameTv = (TextView) getChildAt(0);
        LinearLayout.LayoutParams nickNameLayoutParams = (LayoutParams) nickNameTv.getLayoutParams();
        UserIdentityTextView identityTv = (UserIdentityTextView) getChildAt(1);
        LayoutParams identityLayoutParams = (LayoutParams) identityTv.getLayoutParams();

        int marginEnd = identityLayoutParams.leftMargin;
        // The whole text is measured with the label's paint rather than taken from its measured
        // width, which may already be clipped.
        float nickNameWidth = measureTextWidth(nickNameTv);
        int identityWidth = identityTv.getMeasuredWidth();
        int width = getMeasuredWidth();
        // Example: a row of 300 with text 200, badge 90 and margin 10 gives 300 >= 300, so the
        // nickname gets weight 1 and width 0 and takes only what the badge leaves.
        if (nickNameWidth + identityWidth + marginEnd >= width) {
            if (nickNameLayoutParams.weight == 0) {
                nickNameLayoutParams.weight = 1;
                nickNameLayoutParams.width = 0;
                // Params change only when the mode differs, so repeated measure passes do not keep
                // requesting layout.
                nickNameTv.setLayoutParams(nickNameLayoutParams);
            }
        } else {
            if (nickNameLayoutParams.weight != 0) {
                nickNameLayoutParams.weight = 0;
                nickNameLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                nickNameTv.setLayoutParams(nickNameLayoutParams);
            }
        }
    }

    private float measureTextWidth(TextView textView) {
        CharSequence text = textView.getText();
        Paint paint = textView.getPaint();
        return paint.measureText(text, 0, text.length());
    }
}

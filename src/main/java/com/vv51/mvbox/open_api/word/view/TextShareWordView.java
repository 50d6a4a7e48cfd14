/*
 * Shows shared text as a short preview, with an arrow when the text runs long, and opens the full
 * text in a ShowAllTextContentFragment when tapped. adapterView posts its work so the text is set
 * and measured on a later pass of the UI thread. The arrow's visibility then decides whether a
 * click does anything.
 */
package com.vv51.mvbox.open_api.word.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.open_api.word.ShareBean;
import com.vv51.mvbox.open_api.word.ShowAllTextContentFragment;
import com.vv51.mvbox.selfview.EllipsizeTextView;

import expression.ExpressionManager;

public class TextShareWordView extends RelativeLayout implements IShareWordViewHolder<ShareBean>,View.OnClickListener {

    private EllipsizeTextView mShowTextTv;
    private ImageView mTextArrrowIv;

    public TextShareWordView(Context context) {
        super(context);
        init(context,null);
    }

    public TextShareWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextShareWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs){
        inflate(context, R.layout.item_shareword_sharetext,this);
        mShowTextTv = (EllipsizeTextView) findViewById(R.id.tv_item_share_content_showtext);
        mTextArrrowIv = (ImageView) findViewById(R.id.iv_item_share_content_textarrrow);
        // The click listener is set on the whole view, not only on the arrow.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An invisible arrow means the title took two lines or fewer, so the click does nothing.
        // Otherwise the shown text is passed to the dialog. The context must be a
        // FragmentActivity, because it is cast here.
        if(mTextArrrowIv.getVisibility() == View.INVISIBLE){
        }else{
            ShowAllTextContentFragment.newInstance(mShowTextTv.getText().toString()).show(((FragmentActivity) getContext()).getSupportFragmentManager(),"ShowAllTextContentFragment");
        }
    }

    @Override
    public View adapterView(final ShareBean shareBean) {
        mShowTextTv.post(new Runnable() {
            @Override
            public void run() {
                mShowTextTv.setText(shareBean.getBundle().getString("title"));
                // The line count comes from the plain title, set just before and ahead of the
                // expression pass. Example: a title that wraps to 3 lines shows the arrow, while 2
                // lines or fewer hides it.
                mTextArrrowIv.setVisibility(mShowTextTv.getLineCount() > 2? VISIBLE : INVISIBLE);
                // Sets the same title again through ExpressionManager, after the arrow has already
                // been decided.
                ExpressionManager.getInstance(
                        VVApplication.getApplicationLike().getApplicationContext()).setExpressionText(mShowTextTv,
                        shareBean.getBundle().getString("title"));
            }
        });
        return this;
    }
}

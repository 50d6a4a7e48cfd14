/*
 * Compact tag that shows a board name, a score and an icon, inflated from work_board_score_tag
 * into this LinearLayout. Callers fill it through one of the two setWorkBoardNameAndScore methods,
 * which hide the whole view when the score is null or 0; the first passes the name through
 * ContentDecoder.decode, the second sets it as given. setBackground and setHitBoardStatus restyle
 * the inner root and the icon.
 */
package com.vv51.mvbox.my.newspace.workboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import codec.ContentDecoder;

public class WorkBoardScoreTagView extends LinearLayout {
    private LinearLayout tagRoot; //榜单标签根布局
    private TextView nameText; //榜单名字TextView
    private TextView scoreText; //榜单分数TextView
    private ImageView iconView; //记录图标ImageView

    public WorkBoardScoreTagView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.work_board_score_tag, this);
        tagRoot = findViewById(R.id.ll_work_board_score_root);
        nameText = findViewById(R.id.tv_work_board_name);
        scoreText = findViewById(R.id.tv_work_board_score);
        iconView = findViewById(R.id.iv_work_board_img);
    }

    /**
     * 更改背景
     */
    public void setBackground(int res) {
        // This overload takes a resource ID and applies it to the inner root, not to this view
        // itself.
        tagRoot.setBackgroundResource(res);
    }

    public void setHitBoardStatus(boolean isHit) {
        // true selects the playlist icon and false selects the list icon.
        if(isHit){
            iconView.setImageResource(R.drawable.co_list_icon_playlist_nor);
        }else{
            iconView.setImageResource(R.drawable.co_list_icon_list_nor);
        }
    }

    public WorkBoardScoreTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WorkBoardScoreTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setWorkBoardNameAndScore(String workBoardName, Integer workBoardScore) {
        // Null and 0 both hide the tag, e.g. a score of 0 yields GONE; any other value, negatives
        // included, shows it.
        if (workBoardScore == null || workBoardScore == 0) {
            setVisibility(GONE);
            return;
        }
        // Visibility is reset here because an earlier call may have hidden this view.
        setVisibility(View.VISIBLE);
        nameText.setText(ContentDecoder.decode(workBoardName));
        scoreText.setText(String.valueOf(workBoardScore));
    }

    /**
     * Same rule as the method above, but the name is shown unchanged.
     */
    public void setWorkBoardNameAndScore2(String workBoardName, Integer workBoardScore) {
        if (workBoardScore == null || workBoardScore == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        nameText.setText(workBoardName);
        scoreText.setText(String.valueOf(workBoardScore));
    }
}

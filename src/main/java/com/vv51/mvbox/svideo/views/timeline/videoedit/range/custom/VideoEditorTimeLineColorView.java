/*
 * A plain view that fills its whole canvas with one colour picked from its edit type. TEXT and
 * CAPTION both map to the same colour resource, and any other value, including null, gives 0,
 * which is fully transparent.
 */
package com.vv51.mvbox.svideo.views.timeline.videoedit.range.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.vv51.mvbox.R;

/**
 * 编辑页时间轴色块
 */
public class VideoEditorTimeLineColorView extends View {

    /**
     * Defaults to TEXT, but the constructor always overwrites it with the type it is passed.
     */
    private VideoEditorTimeLineRangeView.EditType editType = VideoEditorTimeLineRangeView.EditType.TEXT;

    public VideoEditorTimeLineColorView(Context context, VideoEditorTimeLineRangeView.EditType type) {
        super(context);
        editType = type;
    }


    /**
     * Reads the colour on each call, so onDraw looks up the resource again on every draw.
     */
    public int getEditColor(VideoEditorTimeLineRangeView.EditType type) {
        if (type == VideoEditorTimeLineRangeView.EditType.TEXT){
            return getResources().getColor(R.color.color_80_EC5244);
        }else if (type == VideoEditorTimeLineRangeView.EditType.CAPTION){
            return getResources().getColor(R.color.color_80_EC5244);
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole clip area, so the size the parent measures and lays out sets the visible
        // block.
        canvas.drawColor(getEditColor(editType));
    }
}

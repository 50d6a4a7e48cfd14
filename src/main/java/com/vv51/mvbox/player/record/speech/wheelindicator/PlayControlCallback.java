package com.vv51.mvbox.player.record.speech.wheelindicator;

import android.graphics.Canvas;
import android.graphics.Paint;

/** One dot of WheelIndicatorView as the view moves and draws it. */
public interface PlayControlCallback {

    /** What a dot asks of its indicator: whether the selection is near either end of the list. */
    interface ChorusDataListener {
        boolean isNearEnd();

        boolean isNearStart();
    }

    void setListener(ChorusDataListener callback);

    void draw(Canvas canvas, Paint paint);

    void setListSize(int listSize);

    void shift(int displacement);

    void moveRight(float dx);

    void moveLeft(float dx);

    void setPointCount(int size);

    int getPosition();

    void setPosition(int position);

    boolean isSelected();

    void setSelected(boolean selected);
}

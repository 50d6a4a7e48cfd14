package lyricsdraw;

import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KscLine;
import com.vv51.mvbox.player.ksc.texture.KscLyricsDrawUtil;
import com.vv51.mvbox.player.ksc.texture.LyricsAttribute;
import com.vv51.mvbox.player.ksc.texture.LyricsWindowStatus;

import android.graphics.Canvas;

/**
 * The trim draw util: draws a lyric whose part is being chosen (the music clip). The lines of the
 * chosen part (the pitch-on times, else trim start to start plus duration, ms) are drawn whole in
 * the main colour, the others in the other colour.
 */
public class AnonymousRelationshipTable extends KscLyricsDrawUtil {

    private long trimInMillSec;
    private long trimDuration;
    private long pitchOnStartTime;
    private long pitchOnEndTime;
    /** Kept as given: how a change of the part is animated is not in the tree. */
    private boolean trimChangeAnimation;
    private long trimChangeTime;

    public AnonymousRelationshipTable(KSC ksc, LyricsAttribute attribute) {
        super(ksc, attribute);
    }

    @Override
    protected void drawLine(Canvas canvas, KscLine line, LyricsWindowStatus status, float centerY, boolean main) {
        String text = line.getPrefix() + line.getText();
        float width = subPaint.measureText(text);
        float x = status.isDrawCenter ? (status.width - width) / 2f : status.offset.x;
        subPaint.setColor(isChosen(line) ? mainTextColor : otherTextColor);
        canvas.drawText(text, x, centerY - (subPaint.ascent() + subPaint.descent()) / 2f, subPaint);
    }

    private boolean isChosen(KscLine line) {
        long start = trimInMillSec;
        long end = trimInMillSec + trimDuration;
        if (pitchOnEndTime > pitchOnStartTime) {
            start = pitchOnStartTime;
            end = pitchOnEndTime;
        }
        return line.getEndTime() > start && line.getStartTime() < end;
    }

    @Override
    public void setPitchOnLyricStartTime(long time) {
        pitchOnStartTime = time;
    }

    @Override
    public void setPitchOnLyricEndTime(long time) {
        pitchOnEndTime = time;
    }

    @Override
    public void setTrimChangeDuration(boolean isNeedAnimation, long durationMills) {
        trimChangeAnimation = isNeedAnimation;
        trimChangeTime = durationMills;
    }

    @Override
    public void setTrimDuration(long trimDuration) {
        this.trimDuration = trimDuration;
    }

    @Override
    public void setTrimInMillSec(long trimInMillSec) {
        this.trimInMillSec = trimInMillSec;
    }
}

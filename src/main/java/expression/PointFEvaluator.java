package expression;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** Points along the quadratic Bezier curve from the start to the end value, bent by the control point. */
public class PointFEvaluator implements TypeEvaluator<PointF> {
    private final PointF controlPoint;

    public PointFEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        float x = u * u * start.x + 2 * u * t * controlPoint.x + t * t * end.x;
        float y = u * u * start.y + 2 * u * t * controlPoint.y + t * t * end.y;
        return new PointF(x, y);
    }
}

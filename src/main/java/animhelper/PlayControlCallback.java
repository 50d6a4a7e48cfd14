package animhelper;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * The praise bubbles' path helper (invented name in the tree): a cubic Bezier evaluator from the
 * animation's start to its end point through two control points.
 */
public class PlayControlCallback {

    public TypeEvaluator<PointF> createEvaluator(PointF control1, PointF control2) {
        return (t, start, end) -> {
            float u = 1 - t;
            float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
            return new PointF(a * start.x + b * control1.x + c * control2.x + d * end.x,
                    a * start.y + b * control1.y + c * control2.y + d * end.y);
        };
    }

    public void release() {
    }
}

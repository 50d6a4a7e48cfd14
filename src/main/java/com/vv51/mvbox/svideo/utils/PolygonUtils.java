/*
 * Geometry helpers on point lists. One gives the plain average of the points. The other runs an
 * even-odd ray test for whether a point lies inside the polygon the points outline in list order.
 */
package com.vv51.mvbox.svideo.utils;

import android.graphics.PointF;

import java.util.List;

public class PolygonUtils {

    /** The average of the points (the centre of the edit box's corners). */
    public static PointF getCenter(List<PointF> points) {
        PointF center = new PointF();
        if (points == null || points.isEmpty()) {
            // No points gives (0, 0).
            return center;
        }
        for (PointF p : points) {
            center.x += p.x;
            center.y += p.y;
        }
        center.x /= points.size();
        center.y /= points.size();
        return center;
    }

    /** Whether (x, y) lies inside the polygon (ray crossing). */
    public static boolean containsPoint(List<PointF> points, float x, float y) {
        // Fewer than three points enclose no area.
        if (points == null || points.size() < 3) {
            return false;
        }
        boolean inside = false;
        // j trails i, so the first edge joins the last point to the first.
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            PointF a = points.get(i);
            PointF b = points.get(j);
            // Toggles for each edge that straddles y and is crossed right of x. The first test
            // makes a.y and b.y differ, so the division never divides by zero. Example: in square
            // (0,0),(2,0),(2,2),(0,2), point (1,1) crosses only the x=2 edge, so the result is
            // true.
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}

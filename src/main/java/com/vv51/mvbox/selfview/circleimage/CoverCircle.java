package com.vv51.mvbox.selfview.circleimage;

/** A circle by its centre and radius, in view pixels (the part TopicJoinerCirclePhoto cuts away). */
public class CoverCircle {
    private final int coordinateX;
    private final int coordinateY;
    private final int radius;

    public CoverCircle(int coordinateX, int coordinateY, int radius) {
        this.coordinateX = coordinateX;
        this.coordinateY = coordinateY;
        this.radius = radius;
    }

    public int getCoordinateX() {
        return coordinateX;
    }

    public int getCoordinateY() {
        return coordinateY;
    }

    public int getRadius() {
        return radius;
    }
}

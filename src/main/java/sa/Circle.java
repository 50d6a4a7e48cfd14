package sa;

/** A circle by its centre and radius (the crop circle of CircleCropView). */
public class Circle {

    public final float centerX;
    public final float centerY;
    public final float radius;

    public Circle(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }
}

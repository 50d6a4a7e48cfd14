package dynamic;

/** One uploaded picture of a dynamic post: its url and size. */
public class DynamicImageInfo {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

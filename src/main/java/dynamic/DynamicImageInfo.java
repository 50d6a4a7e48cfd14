package dynamic;

/** One picture of a dynamic post: the file picked on the phone, then its uploaded url and size. */
public class DynamicImageInfo {

    private String filePath;
    private String url;
    private int width;
    private int height;

    public String getFilePath() {
        return filePath;
    }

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

package frames;

/** One frame of the video frame strip: its time (microseconds), its place and its image file once made. */
public class CareGroupTable {

    private final long time;
    private final int position;
    private String image;

    public CareGroupTable(long time, int position, String image) {
        this.time = time;
        this.position = position;
        this.image = image;
    }

    public long getTime() {
        return time;
    }

    public int getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

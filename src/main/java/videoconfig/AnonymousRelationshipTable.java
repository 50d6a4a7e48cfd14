/*
 * Carries one recorded video frame to its frame listener as a fixed bundle of its bytes, its width
 * and height, and its timestamp, all set once when it is built.
 */
package videoconfig;

/** A frame of the video recorder handed to its frame listener. */
public class AnonymousRelationshipTable {
    /**
     * The array is stored as passed, so changes made through any other reference to it show in
     * getData.
     */
    private final byte[] data;
    private final int width;
    private final int height;
    private final long timestamp;

    public AnonymousRelationshipTable(byte[] data, int width, int height, long timestamp) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

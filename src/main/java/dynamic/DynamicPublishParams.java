/*
 * Holds the values a dynamic post is published with: privacy flag, text, pictures, mentions, place
 * name with its latitude and longitude, and topic id, all read through getters.
 */
package dynamic;

import java.util.List;

/** What a dynamic post is published with. */
public class DynamicPublishParams {

    private boolean isPrivate;
    private String content;
    private List<DynamicImageInfo> images;
    private String mentions;
    private String location;
    private double latitude;
    private double longitude;
    private long topicId;

    public boolean isPrivate() {
        return isPrivate;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the list object itself, so a caller that changes it changes what these params hold.
     */
    public List<DynamicImageInfo> getImages() {
        return images;
    }

    public String getMentions() {
        return mentions;
    }

    public String getLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTopicId() {
        return topicId;
    }
}

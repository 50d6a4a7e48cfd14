package feedlist;

/** Extra data a feed page hands its items (none on the short video page). */
public interface FeedExtraProvider {
}

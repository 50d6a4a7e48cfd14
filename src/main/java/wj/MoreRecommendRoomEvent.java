package wj;

/** Posted on the app's EventBus by the feed's recommended-rooms card: the user asked for more rooms. */
public class MoreRecommendRoomEvent {
}

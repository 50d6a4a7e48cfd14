package events;

/**
 * Posted on the app's EventBus; it carries no data.
 */
public class RecommendSelectedEvent {
}

package wj;

/** Asks the home screen to show its live page (posted on the AppEventBus). */
public class HomeLiveEvent {
}

package app.event;

/**
 * An event the accelerator's main screen is told of (MainActivityCallbacks hands it back to the
 * screen, which refreshes what it shows); the screen reads none of its members, and nothing in
 * the tree sends one yet.
 */
public final class AppEvent {
}

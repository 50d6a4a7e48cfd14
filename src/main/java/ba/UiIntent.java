package ba;

/** Something an element asks for: dispatched to the view models of its owner's elements. */
public interface UiIntent {
}

package ui;

/** The state an element builds its views from (the type its view model emits). */
public interface UiState {
}

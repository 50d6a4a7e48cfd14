package ga0;

/** What the video editor shows under the video window: its editor panel or a function page. */
public enum EditorFragmentState {
    PAGE_EDITOR,
    PAGE_FRAGMENT
}

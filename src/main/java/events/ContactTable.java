package events;

/** Posted by the V-pian editor's add menu: the user chose to add a paragraph showing one of the program's works. */
public class ContactTable {

    /** The soft keyboard went up or down (a sticky event). */
    public static class KeyboardStateEvent {
        private final boolean keyboardShown;

        public KeyboardStateEvent(boolean keyboardShown) {
            this.keyboardShown = keyboardShown;
        }

        public boolean isKeyboardShown() {
            return keyboardShown;
        }
    }
}

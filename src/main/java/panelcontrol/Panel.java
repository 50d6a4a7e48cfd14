package panelcontrol;

import albummanage.HeaderController;

/** A page's panel in a {@link ChatInputController}: started with the page's head bar, told when its page shows. */
public interface Panel {

    void onStart(HeaderController headerController);

    void onShow();

    void setSelectedCount(int count);
}

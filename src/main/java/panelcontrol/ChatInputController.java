package panelcontrol;

import java.util.ArrayList;
import java.util.List;

import albummanage.HeaderController;

/** The panels of a page of several pages and the head bar they share: start() hands it to each panel. */
public class ChatInputController {

    private final List<Panel> panels = new ArrayList<>();
    private HeaderController headerController;

    public void addPanel(Panel panel) {
        panels.add(panel);
    }

    public void setHeaderController(HeaderController headerController) {
        this.headerController = headerController;
    }

    public void start() {
        for (Panel panel : panels) {
            panel.onStart(headerController);
        }
    }
}

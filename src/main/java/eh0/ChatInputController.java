package eh0;

import lv.AnonymousRelationshipTable;
import lv.PlayControlCallback;

/** Joins the school search page's presenter to its rows and starts it. */
public class ChatInputController {
    private AnonymousRelationshipTable presenter;
    private PlayControlCallback adapter;

    public void setPresenter(AnonymousRelationshipTable presenter) {
        this.presenter = presenter;
    }

    public void setAdapter(PlayControlCallback adapter) {
        this.adapter = adapter;
    }

    public void start() {
        presenter.setAdapter(adapter);
        presenter.start();
    }
}

package expressionmanager;

import androidx.fragment.app.FragmentManager;

import customemotion.CustomEmotionListener;
import expressionlist.ExpressionListListener;
import expressionlistener.ExpressionItemListener;

/**
 * The expression panel of an input box: its config, the listeners of its taps and the container
 * it is attached to. The panel's pages (the expression sets) are not in the tree, so nothing is
 * put into the container and no tap is reported.
 */
public class ExpressionManager {

    private ExpressionManagerConfig config;
    private ExpressionItemListener expressionItemListener;
    private CustomEmotionListener customEmotionListener;
    private ExpressionListListener expressionListListener;
    private FragmentManager fragmentManager;
    private int containerId;

    public void setConfig(ExpressionManagerConfig config) {
        this.config = config;
    }

    public void setExpressionItemListener(ExpressionItemListener listener) {
        this.expressionItemListener = listener;
    }

    public void setCustomEmotionListener(CustomEmotionListener listener) {
        this.customEmotionListener = listener;
    }

    public void setExpressionListListener(ExpressionListListener listener) {
        this.expressionListListener = listener;
    }

    public void attach(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /** Clears the panel's selected expression; with no pages in the tree there is none. */
    public void clearSelection() {
    }

    /** The panel put into the container, or null: with no pages in the tree none is made. */
    public Panel getPanel() {
        return null;
    }

    /** A panel of expression pages; destroyed with its input box. */
    public interface Panel {
        void destroy();
    }
}

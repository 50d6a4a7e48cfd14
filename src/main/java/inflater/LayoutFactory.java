package inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * MainActivity's layout inflater factory. It creates no views itself, so the inflater builds each
 * one as usual.
 */
public class LayoutFactory implements LayoutInflater.Factory2 {

    private final boolean enabled;

    public LayoutFactory(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }

    public void release() {
    }

    // No view is skinned (see onCreateView), so a skin or font change has nothing to restyle.
    public void applySkin() {
    }

    public void applyFont() {
    }
}

package inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import theme.ThemeResources;

/**
 * MainActivity's layout inflater factory. It creates no views itself, so the inflater builds each
 * one as usual. Views registered with addSkinAttr take their attribute from the current skin now
 * and again on each skin change.
 */
public class LayoutFactory implements LayoutInflater.Factory2 {

    private final boolean enabled;
    private final List<SkinAttr> skinAttrs = new ArrayList<>();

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
        skinAttrs.clear();
    }

    /**
     * The view's attribute (only "textColor" is known to the callers) follows the skin: set now
     * from the resource, or its night variant in night mode, and again on each skin change.
     */
    public void addSkinAttr(Context context, View view, String attrName, int resId) {
        SkinAttr attr = new SkinAttr(view, attrName, resId);
        skinAttrs.add(attr);
        attr.apply();
    }

    // Inflated views are not skinned (see onCreateView); those registered by addSkinAttr are.
    public void applySkin() {
        for (SkinAttr attr : skinAttrs) {
            attr.apply();
        }
    }

    public void applyFont() {
    }

    private static final class SkinAttr {
        private final WeakReference<View> view;
        private final String attrName;
        private final int resId;

        SkinAttr(View view, String attrName, int resId) {
            this.view = new WeakReference<>(view);
            this.attrName = attrName;
            this.resId = resId;
        }

        void apply() {
            View v = view.get();
            if (v instanceof TextView && "textColor".equals(attrName)) {
                ((TextView) v).setTextColor(ThemeResources.getColor(resId));
            }
        }
    }
}

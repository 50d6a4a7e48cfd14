/*
 * Keeps the template type and the listener in fields, so they can be set before the view exists.
 * onCreateView passes both to a new TemplateView, and once that view is there, s70 and r70 also
 * forward new values to it directly.
 */
package ii0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragment;
import com.vv51.mvbox.vpian.tools.selfview.TemplateView;

/**
 * The article panel's template (masterplate) tab: a template picker; s70 sets and j70 gives the
 * article's template type, r70 sets who hears the picks.
 */
public class NewBeautyShapeAdapter extends BaseFragment {
    /**
     * -1 until s70 runs; j70 falls back to this field only while no view has been made.
     */
    private long templateType = -1;
    private TemplateView.TemplateActionListener actionListener;
    private TemplateView templateView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        templateView = new TemplateView(inflater.getContext());
        templateView.setTemplateType(templateType);
        templateView.setAction(actionListener);
        return templateView;
    }

    public void s70(long templateType) {
        this.templateType = templateType;
        if (templateView != null) {
            templateView.setTemplateType(templateType);
        }
    }

    public void r70(TemplateView.TemplateActionListener listener) {
        actionListener = listener;
        if (templateView != null) {
            templateView.setAction(listener);
        }
    }

    public long j70() {
        // When the view exists, its value is read rather than the field, so it reflects anything
        // the view changed after s70.
        return templateView != null ? templateView.getTemplateType() : templateType;
    }
}

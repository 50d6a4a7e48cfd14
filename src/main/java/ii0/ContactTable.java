/*
 * Keeps the template layout value and the listener in fields, so they can be set before the view
 * exists. onCreateView hands both to a new TemplateView, and once that view is there, later calls
 * to e70 or d70 also push the new value straight to it.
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
 * The article panel's composing tab: the template picker's layout choice; e70 sets and c70 gives
 * the article's template layout (conf), d70 sets who hears the picks.
 */
public class ContactTable extends BaseFragment {
    /**
     * Stays -1 until e70 runs; c70 returns this field only while no view has been created.
     */
    private long templateConf = -1;
    private TemplateView.TemplateActionListener actionListener;
    private TemplateView templateView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        templateView = new TemplateView(inflater.getContext());
        templateView.setTemplateConf(templateConf);
        templateView.setAction(actionListener);
        return templateView;
    }

    public void e70(long templateConf) {
        this.templateConf = templateConf;
        if (templateView != null) {
            templateView.setTemplateConf(templateConf);
        }
    }

    public void d70(TemplateView.TemplateActionListener listener) {
        actionListener = listener;
        if (templateView != null) {
            templateView.setAction(listener);
        }
    }

    public long c70() {
        // Once a view exists, its own value is read instead of the field, so any change the view
        // made after e70 is reported.
        return templateView != null ? templateView.getTemplateConf() : templateConf;
    }
}

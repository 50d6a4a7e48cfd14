/*
 * An activity base for dialog-style screens: a caller gives a setup callback and a layout through
 * setCallback, and onCreate runs that callback only on a fresh start, closing itself instead when
 * it is being restored from saved state.
 */
package com.vv51.mvbox.selfview;

import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

public class BaseDialogActivity extends BaseFragmentActivity implements View.OnClickListener {
    private Callback m_Callback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated, and a new instance would hold
        // no callback, so it finishes instead.
        if (savedInstanceState != null) {
            finish();
        } else {
            m_Callback.setup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must be called before onCreate, because on a fresh start onCreate calls setup on the stored
     * callback.
     */
    public void setCallback(Callback callback, int nLayoutId) {
        m_Callback = callback;
        setContentView(nLayoutId);
    }

    public interface Callback {
        void setup();
    }

    @Override
    public String pageName() {
        return "dialog";
    }

}

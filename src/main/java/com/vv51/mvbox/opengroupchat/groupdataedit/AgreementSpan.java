package com.vv51.mvbox.opengroupchat.groupdataedit;

import android.text.style.ClickableSpan;
import android.view.View;

/** The tappable agreement link of the form: a tap runs the given action. */
public class AgreementSpan extends ClickableSpan {

    private final Runnable action;

    public AgreementSpan(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        action.run();
    }
}

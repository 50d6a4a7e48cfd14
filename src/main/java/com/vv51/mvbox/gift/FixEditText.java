/*
 * An EditText whose autofill and assist-structure callbacks catch any Exception thrown by the
 * superclass. Each failure is logged together with the current text and reported as a "bs" stat
 * event carrying the stack trace and text, and the callback then returns normally. The three
 * constructors only forward to EditText.
 */
package com.vv51.mvbox.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStructure;
import android.widget.EditText;

import com.vv51.mvbox.stat.StatReporter3;

import logging.Logger;

public class FixEditText extends EditText {

    private final Logger logger = Logger.create(getClass());

    public FixEditText(Context context) {
        super(context);
    }

    public FixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onProvideAutofillStructure(ViewStructure structure, int flags) {
        try {
            super.onProvideAutofillStructure(structure, flags);
        } catch (Exception e) {
            // getText() goes into both the log message and the report, so the field's content
            // travels with every stack trace.
            logger.error(e, "onProvideAutofillStructure " + getText());
            StatReporter3.event("bs").report(Logger.getStackTraceString(e), getText());
        }
    }

    @Override
    public void onProvideStructure(ViewStructure structure) {
        try {
            super.onProvideStructure(structure);
        } catch (Exception e) {
            logger.error(e, "onProvideStructure " + getText());
            StatReporter3.event("bs").report(Logger.getStackTraceString(e), getText());
        }
    }
}

package com.vv51.mvbox.design.window;

/** A view of a design window that is handed the dialog it sits in. */
public interface DesignWindowHost {

    void setDialog(DesignDialog dialog);
}

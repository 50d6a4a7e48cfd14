package com.vv51.mvbox.selfview.inputbox;

/**
 * An event of the expression input box, in the form of a message: what it is, one argument and
 * an object (the text to insert, for example).
 */
public class ExprInputBoxEvent {

    public int what;
    public int arg1;
    public Object obj;

    public ExprInputBoxEvent(int what) {
        this(what, 0, null);
    }

    public ExprInputBoxEvent(int what, int arg1) {
        this(what, arg1, null);
    }

    public ExprInputBoxEvent(int what, int arg1, Object obj) {
        this.what = what;
        this.arg1 = arg1;
        this.obj = obj;
    }
}

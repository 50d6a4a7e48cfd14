package com.vv51.mvbox.vvbase.dispatcher;

/** A named job that a Dispatcher runs on one of its threads. */
public abstract class Call implements Runnable {

    private final String mName;

    public Call(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public final void run() {
        execute();
    }

    protected abstract void execute();
}

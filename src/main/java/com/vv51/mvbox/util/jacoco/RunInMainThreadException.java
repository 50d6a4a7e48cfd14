package com.vv51.mvbox.util.jacoco;

/** Thrown when work that must stay off the main thread is called on it. */
public class RunInMainThreadException extends RuntimeException {
    public RunInMainThreadException(String message) {
        super(message);
    }
}

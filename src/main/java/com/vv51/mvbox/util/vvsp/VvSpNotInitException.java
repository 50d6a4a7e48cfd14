package com.vv51.mvbox.util.vvsp;

/** Thrown when the shared-preferences core is configured without a reader or writer. */
public class VvSpNotInitException extends RuntimeException {

    public VvSpNotInitException(String message) {
        super(message);
    }
}

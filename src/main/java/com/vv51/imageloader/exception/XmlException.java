/*
 * Unchecked exception that callers need not declare, created either with no detail or with a
 * message handed to RuntimeException.
 */
package com.vv51.imageloader.exception;

public class XmlException extends RuntimeException {
    private static final long serialVersionUID = 3346655914194116988L;

    public XmlException() {

    }

    public XmlException(String message){
        super(message);
    }
}

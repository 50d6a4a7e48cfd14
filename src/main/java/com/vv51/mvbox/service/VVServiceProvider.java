package com.vv51.mvbox.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that holds a service taken from the ServiceFactory.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface VVServiceProvider {
}

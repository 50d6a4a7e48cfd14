package com.vv51.base.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** How a screen styles the status bar: its type applies it, with the colour and icon shade given. */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StatusBarConfig {
    StatusBarType type() default StatusBarType.NONE;

    String statusColor() default "";

    boolean isDark() default false;
}

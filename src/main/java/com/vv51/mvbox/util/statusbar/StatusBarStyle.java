package com.vv51.mvbox.util.statusbar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a screen styles the status bar: its type applies it; the ids name the views that are
 * offset or padded by the status bar's height.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StatusBarStyle {
    StatusBarType type() default StatusBarType.COLOR;

    String[] needOffsetId() default {};

    int[] needOffsetIdRes() default {};

    String statusColor() default "";

    boolean isDark() default false;

    String[] changHeightViewId() default {};

    String paddingOffsetId() default "";
}

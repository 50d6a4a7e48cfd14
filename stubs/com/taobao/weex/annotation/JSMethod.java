// Stand-in for the Weex SDK's @JSMethod (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// Marks a module method that pages may call.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean uiThread() default true;
}

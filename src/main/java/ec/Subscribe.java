package ec;

import com.vv51.mvbox.annotations.ThreadMode;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a callback-bridge subscriber (BaseCallbackBridge): it takes one event, of the
 * class it is called back with; a subscriber that wants a mark is called only on methods of that
 * mark.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    String mark() default "";
}

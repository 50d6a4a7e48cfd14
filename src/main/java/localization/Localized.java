package localization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a bean field whose text the server sends in the user's language. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Localized {
    /** Whether idioms in the text are localized too; lyrics and titles pass false. */
    boolean useIdiom() default true;
}

package cc.lanrara.core.util.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Param {
    String name();

    /**
     * Used when the argument is missing; "" makes the argument required. The text goes through the
     * parameter type like a typed argument ("self" names the sender).
     */
    String defaultValue() default "";

    /**
     * Takes the rest of the line, words joined by spaces.
     */
    boolean wildcard() default false;
}

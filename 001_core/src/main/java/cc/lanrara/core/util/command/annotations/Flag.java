package cc.lanrara.core.util.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A boolean parameter set by "-value" anywhere in the arguments: present gives the opposite of
 * defaultValue.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Flag {
    String value();

    boolean defaultValue() default false;
}

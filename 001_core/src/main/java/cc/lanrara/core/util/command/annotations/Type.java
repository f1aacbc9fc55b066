package cc.lanrara.core.util.command.annotations;

import cc.lanrara.core.util.command.param.ParameterType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a command parameter with the parameter type used to transform its argument.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Type {
    /**
     * What is the type of this argument.
     *
     * @return Targeted argument type.
     */
    Class<? extends ParameterType> value();
}

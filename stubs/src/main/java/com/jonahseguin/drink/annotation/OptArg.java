// Stand-in for the drink command framework (not the real library): an optional argument; when absent its value is this text, or null when the text is empty.
package com.jonahseguin.drink.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface OptArg {
    String value() default "";
}

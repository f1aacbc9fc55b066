// Stand-in for the drink command framework (not the real library): a boolean parameter that is true when "-<value>" is among the arguments.
package com.jonahseguin.drink.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Flag {
    char value();
}

// Stand-in for the drink command framework (not the real library): the permission node checked before the command method runs.
package com.jonahseguin.drink.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Require {
    String value();
}

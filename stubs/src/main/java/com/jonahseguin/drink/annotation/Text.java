// Stand-in for the drink command framework (not the real library): a String parameter that takes all remaining arguments joined by spaces.
package com.jonahseguin.drink.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Text {
}

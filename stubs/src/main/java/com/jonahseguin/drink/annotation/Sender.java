// Stand-in for the drink command framework (not the real library): marks the parameter that receives the command's sender (also a binding classifier).
package com.jonahseguin.drink.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Sender {
}

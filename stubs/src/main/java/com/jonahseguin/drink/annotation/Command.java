// Stand-in for the drink command framework (not the real library): a command method: its name ("" = the root of its container), description, usage and aliases.
package com.jonahseguin.drink.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Command {
    String name();
    String desc();
    String usage() default "";
    String[] aliases() default {};
}

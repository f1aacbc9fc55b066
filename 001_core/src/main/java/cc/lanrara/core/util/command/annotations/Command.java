package cc.lanrara.core.util.command.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public static method as a command. Its first parameter is the sender (CommandSender or
 * Player); the others are @Param or @Flag parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Command {
    /**
     * Names, possibly of several words ("clan info"); the longest one matching the typed line wins.
     */
    String[] names();

    /**
     * "" anyone, "op", "console", a Rank constant name (that rank or above), or a permission node.
     */
    String permission() default "";

    boolean async() default false;

    /**
     * Left out of the command map's help.
     */
    boolean hidden() default false;

    boolean requiresPlayer() default false;
}

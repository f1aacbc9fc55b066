// Stand-in for the drink command framework (not the real library): turns a sender and an argument into a parameter value.
package com.jonahseguin.drink.parametric;

import com.jonahseguin.drink.argument.CommandArg;
import com.jonahseguin.drink.exception.CommandExitMessage;

public abstract class DrinkProvider<T> {
    /** False for values taken from the sender alone (no argument text is used). */
    public abstract boolean doesConsumeArgument();

    /** True when provide blocks (e.g. on a database): arguments are then resolved off the main thread. */
    public abstract boolean isAsync();

    /** The value, or CommandExitMessage to end the command with that message. */
    public abstract T provide(CommandArg arg) throws CommandExitMessage;

    /** Shown in a generated usage line. */
    public abstract String argumentDescription();
}

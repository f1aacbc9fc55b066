/*
 * Turns one command argument into a Duration for the Drink command framework. It parses on the
 * calling thread and ends the command with a message giving sample formats when the text does not
 * parse.
 */
package cc.lanrara.core.util.command;

import cc.lanrara.core.util.Duration;

import com.jonahseguin.drink.argument.CommandArg;
import com.jonahseguin.drink.exception.CommandExitMessage;
import com.jonahseguin.drink.parametric.DrinkProvider;

/**
 * A duration such as "1d12h" or "perm" (-1).
 */
public class DurationProvider extends DrinkProvider<Duration> {

    @Override
    public boolean doesConsumeArgument() {
        return true;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public Duration provide(CommandArg arg) throws CommandExitMessage {
        Duration duration = Duration.fromString(arg.get());
        // A null from fromString is the only failure checked here, and the message quotes the raw
        // argument back to the sender.
        if (duration == null) throw new CommandExitMessage("'" + arg.get() + "' is not a valid duration (e.g. 30m, 1d12h, perm).");
        return duration;
    }

    @Override
    public String argumentDescription() {
        return "duration";
    }
}

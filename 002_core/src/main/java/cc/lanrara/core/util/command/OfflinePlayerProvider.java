package cc.lanrara.core.util.command;

import com.jonahseguin.drink.argument.CommandArg;
import com.jonahseguin.drink.parametric.DrinkProvider;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * A player by name, online or not. The server may look the name up, which can block, so it runs
 * off the main thread.
 */
public class OfflinePlayerProvider extends DrinkProvider<OfflinePlayer> {

    @Override
    public boolean doesConsumeArgument() {
        return true;
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public OfflinePlayer provide(CommandArg arg) {
        return Bukkit.getOfflinePlayer(arg.get());
    }

    @Override
    public String argumentDescription() {
        return "player";
    }
}

package cc.lanrara.core.util.command;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;

import com.jonahseguin.drink.argument.CommandArg;
import com.jonahseguin.drink.exception.CommandExitMessage;
import com.jonahseguin.drink.parametric.DrinkProvider;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * A player, online or not, by name, with the grants loaded (callers use getHighest). The lookup
 * blocks on Mongo, so it runs off the main thread. It never returns null: an unknown name ends the
 * command with a message.
 */
public class OfflineProfileProvider extends DrinkProvider<TempInfoStoreProfile> {

    private final BattleAPI battleAPI;

    public OfflineProfileProvider(BattleCore battleCore, BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }

    @Override
    public boolean doesConsumeArgument() {
        return true;
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public TempInfoStoreProfile provide(CommandArg arg) throws CommandExitMessage {
        TempInfoStoreProfile tempInfoStoreProfile = battleAPI.getOfflineProfile(arg.get(), true);
        if (tempInfoStoreProfile != null) return tempInfoStoreProfile;

        // A player who joined but whose profile is not stored yet is taken from the loaded profile.
        Player player = Bukkit.getPlayerExact(arg.get());
        Profile profile = player == null ? null : battleAPI.getProfileManager().getProfile(player);
        if (profile != null) return profile.getTempUser();

        throw new CommandExitMessage("Player '" + arg.get() + "' was not found.");
    }

    @Override
    public String argumentDescription() {
        return "player";
    }
}

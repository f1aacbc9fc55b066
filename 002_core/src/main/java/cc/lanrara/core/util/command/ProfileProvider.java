/*
 * Supplies the Profile of the command's sender without consuming any typed argument, on the
 * calling thread. It can fail the command in two steps: first when the sender is not a player, for
 * example the console, then when the profile manager holds no profile for that player.
 */
package cc.lanrara.core.util.command;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;

import com.jonahseguin.drink.argument.CommandArg;
import com.jonahseguin.drink.exception.CommandExitMessage;
import com.jonahseguin.drink.parametric.DrinkProvider;

/**
 * Bound with @Sender: the profile of the player who ran the command. It reads no argument.
 */
public class ProfileProvider extends DrinkProvider<Profile> {

    private final BattleAPI battleAPI;

    public ProfileProvider(BattleCore battleCore, BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }

    @Override
    public boolean doesConsumeArgument() {
        return false;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public Profile provide(CommandArg arg) throws CommandExitMessage {
        // The player check comes before getSenderAsPlayer, so that call is reached only for player
        // senders.
        if (!arg.isSenderPlayer()) throw new CommandExitMessage("This command can only be used by a player.");

        Profile profile = battleAPI.getProfileManager().getProfile(arg.getSenderAsPlayer());
        if (profile == null) throw new CommandExitMessage("Your profile is not loaded yet.");
        return profile;
    }

    @Override
    public String argumentDescription() {
        return "profile";
    }
}

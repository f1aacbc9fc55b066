/*
 * Resolves one command argument to a Group through the group manager held by the BattleAPI. The
 * lookup runs on the calling thread, and the command ends with a message naming the argument when
 * no group matches.
 */
package cc.lanrara.core.util.command;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.Group;

import com.jonahseguin.drink.argument.CommandArg;
import com.jonahseguin.drink.exception.CommandExitMessage;
import com.jonahseguin.drink.parametric.DrinkProvider;

/**
 * A loaded group by name, ignoring case.
 */
public class GroupProvider extends DrinkProvider<Group> {

    private final BattleAPI battleAPI;

    public GroupProvider(BattleCore battleCore, BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }

    @Override
    public boolean doesConsumeArgument() {
        return true;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public Group provide(CommandArg arg) throws CommandExitMessage {
        // The group manager is asked afresh on every call, and a null result is what marks an
        // unknown name.
        Group group = battleAPI.getGroupManager().getGroup(arg.get());
        if (group == null) throw new CommandExitMessage("Group '" + arg.get() + "' does not exist.");
        return group;
    }

    @Override
    public String argumentDescription() {
        return "group";
    }
}

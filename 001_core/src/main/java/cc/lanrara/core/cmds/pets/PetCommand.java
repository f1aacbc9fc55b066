/*
 * Player commands for the cosmetic pet kept on the profile: a help listing, moving the pet to its
 * owner, opening the pets menu, and renaming. Pet.NONE marks a player with no pet, and both tphere
 * and rename stop with an error in that case. Moving and renaming both work by despawning the pet
 * and spawning it again for the player.
 */
package cc.lanrara.core.cmds.pets;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.collectibles.pets.Pet;
import cc.lanrara.core.profile.collectibles.pets.PetsMenu;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.entity.Player;

public class PetCommand {

    @Command(names = "pet", permission = "")
    public static void root(Player player) {
        player.sendMessage("§6    Pet Commands");
        player.sendMessage(" ");
        player.sendMessage(CC.WHITE + "/pet tphere " + desc("Teleport's your pet next to you."));
        player.sendMessage(CC.WHITE + "/pet menu " + desc("Open's the pet cosmetic menu"));
        player.sendMessage(CC.WHITE + "/pet rename " + desc("Allow's you to rename your pet."));

    }

    @Command(names = "pet tphere", permission = "")
    public static void tphere(Player player) {
        Profile profile = Profile.getByUuid(player.getUniqueId());
        Pet pet = profile.getPet();

        if (pet == Pet.NONE) {
            player.sendMessage(CC.RED + "You don't have a pet.");
            return;
        }

        // Despawning and then spawning again is how the pet is brought to the player's current
        // position.
        pet.despawn(player);
        pet.spawn(player);
        player.sendMessage("§eTake care of him nicely ;)");

    }

    @Command(names = "pet menu", permission = "")
    public static void menu(Player player) {
        new PetsMenu(player).openInventory();
    }

    @Command(names = "pet rename", permission = "KNIGHT")
    public static void rename(Player player, @Param(name = "reason", wildcard = true) String name) {
        Profile profile = Profile.getByUuid(player.getUniqueId());
        Pet pet = profile.getPet();

        // Check if the player doesn't have a pet
        if (pet == Pet.NONE) {
            player.sendMessage(CC.RED + "You don't have a pet.");
            return;
        }

        // Check if the player already has the same pet name
        if (profile.getPetName() != null && profile.getPetName().equalsIgnoreCase(name)) {
            player.sendMessage(CC.RED + "Your pet already has that name.");
            return;
        }

        // Renaming the pet!!!
        pet.despawn(player);
        // The name is set between despawn and spawn, so the new spawn carries it. A change in case
        // only, such as Rex to rex, is already rejected by the check above.
        profile.setPetName(name);
        pet.spawn(player);

    }

    /**
     * Formats a help line as a gold dash followed by yellow text.
     */
    private static String desc(String s) {
        return "§6- §e" + s;
    }


}

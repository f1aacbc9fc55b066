// Stand-in for the drink command framework (not the real library): entry point giving a plug-in its command service.
package com.jonahseguin.drink;

import org.bukkit.plugin.java.JavaPlugin;

public final class Drink {
    private Drink() {}

    public static CommandService get(JavaPlugin plugin) {
        return new CommandService(plugin);
    }
}

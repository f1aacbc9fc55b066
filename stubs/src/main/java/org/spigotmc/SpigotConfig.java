// Stand-in for Spigot's settings (not the real server): the static fields the plug-ins read and set.
package org.spigotmc;

public class SpigotConfig {
    public static String unknownCommandMessage = "Unknown command. Type \"/help\" for help.";
    /** Forked server: lets players bypass entity tracking. */
    public static boolean notrackbypass;
    /** Forked server: how TPS is shown. */
    public static int tpsValue;
}

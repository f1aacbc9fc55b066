/*
 * Builds a Countdown step by step and starts it as a repeating Bukkit task; each method changes
 * the one Countdown held here and returns the builder for chaining.
 */
package cc.lanrara.core.util.countdown;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CountdownBuilder {
    private final Countdown countdown;
    private final JavaPlugin plugin;

    public CountdownBuilder(int seconds, JavaPlugin plugin) {
        this.plugin = plugin;
        this.countdown = new Countdown(seconds);
    }

    /**
     * Converts to whole seconds, truncating, so 1500 milliseconds starts a 1-second countdown.
     */
    public CountdownBuilder(int time, TimeUnit unit, JavaPlugin plugin) {
        this((int) unit.toSeconds(time), plugin);
    }

    public CountdownBuilder addBroadcastAt(int time, TimeUnit unit) {
        this.countdown.getTimes().add((int) unit.toSeconds(time));
        return this;
    }

    public CountdownBuilder addBroadcastAt(int time) {
        this.countdown.getTimes().add(time);
        return this;
    }

    public CountdownBuilder setBroadcastMessage(String message) {
        this.countdown.setMessage(message);
        return this;
    }

    public CountdownBuilder onTick(Consumer<Countdown> runnable) {
        this.countdown.setOnTick(runnable);
        return this;
    }

    public CountdownBuilder onBroadcast(Consumer<Countdown> runnable) {
        this.countdown.setOnSendMessage(runnable);
        return this;
    }

    public CountdownBuilder onFinish(Consumer<Countdown> runnable) {
        this.countdown.setOnFinish(runnable);
        return this;
    }

    public CountdownBuilder players(List<Player> players) {
        this.countdown.setPlayers(players);
        return this;
    }

    /**
     * Adds to whichever list the countdown holds at that point, so after players(list) it adds
     * into the caller's list.
     */
    public CountdownBuilder player(Player player) {
        this.countdown.getPlayers().add(player);
        return this;
    }

    /**
     * Runs immediately and then every 20 server ticks, one second at normal speed; a
     * BukkitRunnable can be scheduled only once, so start must be called once per builder.
     */
    public Countdown start() {
        this.countdown.runTaskTimer(plugin, 0L, 20L);
        return this.countdown;
    }
}

/*
 * Counts down in whole seconds, one second per run of the scheduled task, sending a message to a
 * list of players at chosen remaining times and calling optional hooks on each tick, on each
 * broadcast and at the end. CountdownBuilder fills in the fields and schedules it; the getters and
 * setters expose the same state so hooks can read or change it mid-countdown.
 */
package cc.lanrara.core.util.countdown;

import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.util.chat.CC;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Countdown extends BukkitRunnable {

    private int time;
    private String message;
    private List<Player> players = Lists.newArrayList();

    /**
     * Remaining times, in seconds, at which the message is broadcast; a value listed twice still
     * gives one broadcast because run only tests membership.
     */
    public List<Integer> times = Lists.newArrayList(
            60, 30, 15, 10, 5, 4, 3, 2, 1
    );

    public Consumer<Countdown> onTick;
    public Consumer<Countdown> onSendMessage;
    public Consumer<Countdown> onFinish;
    private Predicate<Player> messageFilter;

    public Countdown(int time) {
        this.time = time;
    }

    @Override
    public void run() {
        // Reaching zero neither decrements nor cancels, so every later run calls onFinish again
        // unless a hook cancels the task. Starting at 3 with the default times, the runs broadcast
        // at 3, 2 and 1, and the fourth run calls onFinish.
        if (time <= 0) {
            if (onFinish != null) onFinish.accept(this);
            return;
        }

        // onTick runs on every tick and onSendMessage only when a broadcast is sent, both before
        // the broadcast and the decrement, so they see the current remaining time.
        if (onTick != null) onTick.accept(this);
        if (onSendMessage != null && times.contains(time) && message != null) onSendMessage.accept(this);

        // Broadcast only at the configured remaining times
        if (times.contains(time) && message != null) {
            // The {time} placeholder is filled once per broadcast, while '&' colour codes are
            // translated for each recipient; a null filter sends to every listed player.
            String msg = message.replace("{time}", TimeUtil.getMoreDetailedTime(time));

            if (messageFilter != null) {
                players.stream()
                        .filter(messageFilter)
                        .forEach(player -> player.sendMessage(CC.translate(msg)));
            } else {
                players.forEach(player -> player.sendMessage(CC.translate(msg)));
            }
        }

        time--;
    }

    // Getters
    public int getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public List<Integer> getTimes() {
        return times;
    }

    public Consumer<Countdown> getOnTick() {
        return onTick;
    }

    public Consumer<Countdown> getOnSendMessage() {
        return onSendMessage;
    }

    public Consumer<Countdown> getOnFinish() {
        return onFinish;
    }

    public Predicate<Player> getMessageFilter() {
        return messageFilter;
    }

    // Setters
    public void setTime(int time) {
        this.time = time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public void setTimes(List<Integer> times) {
        this.times = times;
    }

    public void setOnTick(Consumer<Countdown> onTick) {
        this.onTick = onTick;
    }

    public void setOnSendMessage(Consumer<Countdown> onSendMessage) {
        this.onSendMessage = onSendMessage;
    }

    public void setOnFinish(Consumer<Countdown> onFinish) {
        this.onFinish = onFinish;
    }

    public void setMessageFilter(Predicate<Player> messageFilter) {
        this.messageFilter = messageFilter;
    }
}

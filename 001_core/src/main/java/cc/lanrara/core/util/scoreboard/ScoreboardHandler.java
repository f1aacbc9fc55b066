/*
 * Keeps one board per player in a UUID map. The map is filled at construction for players already
 * online and on each join, and emptied on quit. A repeating main-thread task redraws every mapped
 * board. Each redraw takes the title and lines from the adapter, trims surplus entries from the
 * end, creates missing entries by position and gives each line a score from the style. Calling
 * setTicks cancels the running task and starts a new one.
 */
package cc.lanrara.core.util.scoreboard;

import cc.lanrara.core.profile.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Gives every player a sidebar board (on join) and redraws it from the adapter every
 * {@code ticks} ticks on the main thread. A player who turned the scoreboard off sees no lines.
 */
@Getter
@Setter
public class ScoreboardHandler implements Listener {

    private final JavaPlugin plugin;
    private final ScoreboardAdapter adapter;
    private final Map<UUID, ScoreboardBoard> boards = new ConcurrentHashMap<>();
    private final ChatColor[] chatColorCache = ChatColor.values();
    private ScoreboardStyle style = ScoreboardStyle.MODERN;
    private int ticks = 2;
    /**
     * Whether boards go on the player's current scoreboard even when it is the main one.
     */
    private boolean hook = false;
    private boolean callEvents = true;
    private boolean hearts = false;
    private BukkitTask task;

    public ScoreboardHandler(JavaPlugin plugin, ScoreboardAdapter adapter) {
        this.plugin = plugin;
        this.adapter = adapter;
        Bukkit.getPluginManager().registerEvents(this, plugin);
        for (Player player : Bukkit.getOnlinePlayers()) {
            boards.put(player.getUniqueId(), new ScoreboardBoard(player, this));
        }
        // Starts the first timer through setTicks, which is also how the rate is changed later,
        // since it cancels any earlier task.
        setTicks(ticks);
    }

    public void setTicks(int ticks) {
        this.ticks = ticks;
        if (task != null) {
            task.cancel();
        }
        // The delay and the period both equal ticks, so the first redraw comes one period after
        // scheduling.
        task = Bukkit.getScheduler().runTaskTimer(plugin, this::update, ticks, ticks);
    }

    public void update() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            ScoreboardBoard board = boards.get(player.getUniqueId());
            if (board != null) {
                update(player, board);
            }
        }
    }

    public void update(Player player, ScoreboardBoard board) {
        String title = ChatColor.translateAlternateColorCodes('&', adapter.getTitle(player));
        // The display name is compared first, so it is only set when the adapter's title actually
        // changes.
        if (!board.getObjective().getDisplayName().equals(title)) {
            board.getObjective().setDisplayName(title);
        }

        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        List<String> lines = new ArrayList<>();
        // A player whose profile is not loaded still gets lines; only a profile with the
        // scoreboard off gets an empty list, and the loop below then removes every entry.
        if (profile == null || profile.isScoreboardEnabled()) {
            List<String> adapterLines = adapter.getLines(player);
            if (adapterLines != null) {
                adapterLines.forEach(line -> lines.add(ChatColor.translateAlternateColorCodes('&', line)));
            }
        }

        // Surplus entries come off the end of the list, so the remaining lines keep their
        // positions. Going from 5 lines to 3 removes the last two entries.
        while (board.getEntries().size() > lines.size()) {
            board.getEntries().remove(board.getEntries().size() - 1).remove();
        }
        for (int i = 0; i < lines.size(); i++) {
            ScoreboardBoardEntry entry = board.getEntryAtPosition(i);
            if (entry == null) {
                // A new entry adds itself to the board's entries in its constructor, so nothing is
                // stored here.
                entry = new ScoreboardBoardEntry(board, lines.get(i), i);
            }
            entry.setText(lines.get(i));
            // For MODERN (ascending, start 1) with 4 lines, scores run 4, 3, 2, 1 from index 0
            // down, so index 0 sits on top. A descending style counts down from its start number
            // instead.
            entry.send(style.isDescending() ? style.getStartNumber() - i : style.getStartNumber() + lines.size() - 1 - i);
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onJoin(PlayerJoinEvent event) {
        // LOW priority runs before normal-priority join handlers, so they already find the board
        // in the map; a board left for the same UUID is replaced.
        boards.put(event.getPlayer().getUniqueId(), new ScoreboardBoard(event.getPlayer(), this));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Dropping the board only stops the timer from redrawing it; its teams and scores are not
        // reset here.
        boards.remove(event.getPlayer().getUniqueId());
    }
}

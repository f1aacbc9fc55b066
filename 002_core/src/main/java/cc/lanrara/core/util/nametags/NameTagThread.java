/*
 * Background loop that refreshes name tags. Each pass calls NameTagManager.updateNametag for every
 * ordered pair of online players, including each player paired with themself, then sleeps. Ten
 * players mean 100 calls per pass.
 */
package cc.lanrara.core.util.nametags;

import org.bukkit.entity.Player;

public class NameTagThread extends Thread {

    private final NameTagManager nameTagManager;

    public NameTagThread(NameTagManager nameTagManager) {
        this.nameTagManager = nameTagManager;
        this.start();
    }

    public void run() {
        // An InterruptedException from sleep ends the loop; every other exception is caught and
        // printed.
        while (true) {
            try {
                this.tick();
                // The interval is read on every pass, so setTicks takes effect at the next sleep.
                Thread.sleep(50L * this.nameTagManager.getTicks());
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void tick() {
        // With no adapter the pass is skipped, but the loop keeps running.
        if (this.nameTagManager.getAdapter() == null) {
            return;
        }

        for (Player player : this.nameTagManager.getPlugin().getServer().getOnlinePlayers()) {
            for (Player other : this.nameTagManager.getPlugin().getServer().getOnlinePlayers()) {
                this.nameTagManager.updateNametag(player, other);
            }
        }
    }

}

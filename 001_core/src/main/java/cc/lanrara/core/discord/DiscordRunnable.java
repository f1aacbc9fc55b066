/*
 * Expiry sweep over the manager's code map. Each run removes every code whose creation time plus
 * the TimeUtil duration for "5m" has passed, and logs each removal to standard output.
 */
package cc.lanrara.core.discord;

import cc.lanrara.core.util.TimeUtil;

public class DiscordRunnable implements Runnable {

    private final DiscordVerifyManager manager;
    
    @Override
    public void run() {
        manager.getDiscordCodes().forEach((code, player) -> {
            if (System.currentTimeMillis() >= player.getUsedAt() + TimeUtil.parseTimeLong("5m")) {
                System.out.println("Removing discord code: " + code);
                manager.removeDiscordCode(code);
            }
        });
        
    }

    public DiscordRunnable(DiscordVerifyManager manager) {
        this.manager = manager;
    }
}

/*
 * Creates and holds one Queue per known server name and keeps the queue service informed of them
 * over the queuemanager channel. The constructor fills the name set, then an async task builds
 * each Queue, announces it with addServer and starts status publishing for the one matching this
 * server's id. An incoming hello announces every queue again, and goodbye clears every queue's
 * positions. Lookups by UUID or Player scan all queues and return the first one that holds the
 * player.
 */
package cc.lanrara.core.redis.queue;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.shared.redis.JedisPublisher;
import cc.lanrara.core.shared.redis.JedisSubscriber;
import cc.lanrara.core.shared.redis.subscription.JedisSubscriptionHandler;

import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class QueueManager {

	private final Map<String, Queue> queues;
	private final Gson gson;
	/**
	 * Final and always true.
	 */
	private final boolean serverOnline;

	private final JedisSubscriber<String> managerSubscriber;
	private final JedisPublisher<String> managerPublisher;

	private final Set<String> availableQueues = new HashSet<>(Sets.newHashSet("hcf", "hcfsotw", "kits-dev", "arenapvp-na", "arenapvp-eu", "kits"));

	public QueueManager() {
		// Adds na- and eu- names: uhc 01 to 06 and arenapvp 01 to 03 by prefixing "0", and meetup
		// 01 to 10 with %02d so that 10 stays two digits. Together with the six fixed names this
		// gives 44 queues.
		for (int i = 1; i <= 6; i++) {
			this.availableQueues.add("na-uhc-0" + i);
			this.availableQueues.add("eu-uhc-0" + i);
		}

		for (int i = 1; i <= 3; i++) {
			this.availableQueues.add("na-arenapvp-0" + i);
			this.availableQueues.add("eu-arenapvp-0" + i);
		}

		for (int i = 1; i <= 10; i++) {
			this.availableQueues.add("na-meetup-" + String.format("%02d", i));
			this.availableQueues.add("eu-meetup-" + String.format("%02d", i));
		}

		this.gson = new Gson();
		this.queues = new ConcurrentHashMap<>();
		this.serverOnline = true;

		this.managerSubscriber = new JedisSubscriber<>(CorePlugin.getInstance().getJedisSettings(), "queuemanager", String.class, new QueueManagerSubscriptionHandler());
		this.managerPublisher = new JedisPublisher<>(CorePlugin.getInstance().getJedisSettings(), "queuemanager");

		// Queues are filled asynchronously, so getQueue can return null for a while after
		// construction.
		Bukkit.getServer().getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> {
			for (String queue : this.availableQueues) {
				Queue actualQueue = new Queue(queue);
				// Keys are lowercased while the announcement uses underscores, so the key
				// "na-uhc-01" is announced as "na_uhc_01". getQueue(String) does an exact lookup,
				// so callers must pass the lowercase hyphen form.
				this.queues.put(queue.toLowerCase(), actualQueue);
				this.managerPublisher.writeDirectly("addServer`" + queue.replace("-", "_").toLowerCase());
				System.out.println("[Queue] Added " + queue.toLowerCase() + " server.");

				if (queue.toLowerCase().equalsIgnoreCase(CorePlugin.getInstance().getServerId())) {
					actualQueue.runServerStatus();
					System.out.println("[Queue] Server status detected & now running on " + queue.toLowerCase() + ".");
				}
			}
		});
	}

	public Queue getQueue(String name) {
		return this.queues.get(name);
	}

	public int getOnlineQueue(String queueName) {
		Queue queue = this.getQueue(queueName);
		return queue != null ? queue.getPlayers().size() : 0;
	}

	public boolean isServerOnline() {
		return this.serverOnline;
	}

	public Queue getQueue(UUID uuid) {
		for (Queue queue : this.queues.values()) {
			if (queue.contains(uuid)) {
				return queue;
			}
		}

		return null;
	}

	public Queue getQueue(Player player) {
		for (Queue queue : this.queues.values()) {
			if (queue.contains(player)) {
				return queue;
			}
		}

		return null;
	}

	public Map<String, Queue> getQueues() {
		return this.queues;
	}

	private class QueueManagerSubscriptionHandler implements JedisSubscriptionHandler<String> {

		@Override
		public void handleMessage(String message) {
			if (message.equals("hello")) {
				// Map keys hold hyphens, so each one is converted to the underscore form before it
				// is announced.
				for (String server : QueueManager.this.queues.keySet()) {
					QueueManager.this.managerPublisher.writeDirectly("addServer`" + server.toLowerCase().replace("-", "_"));
				}
			} else if (message.equals("goodbye")) {
				for (Queue queue : QueueManager.this.queues.values()) {
					queue.clear();
				}
			}
		}

	}

}

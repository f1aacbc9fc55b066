/*
 * Named cooldown fixed at construction. It records its creation time and an absolute end time in
 * epoch milliseconds. getTime returns the remaining milliseconds, which is zero or negative once
 * expired.
 */
package cc.lanrara.core.util.cooldown;

import lombok.Getter;

public class Cooldown {

	@Getter private final String name;
	@Getter private final long startAt;
	@Getter private final long endAt;

	public long getTime() {
		return this.endAt - System.currentTimeMillis();
	}

	public Cooldown(String name, long endAt) {
		this.startAt = System.currentTimeMillis();
		this.name = name;
		this.endAt = endAt;
	}
}

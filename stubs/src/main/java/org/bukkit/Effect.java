// Stand-in for the Bukkit API (not the real server): visual effects (accepted and not drawn).
package org.bukkit;

public enum Effect { STEP_SOUND, MOBSPAWNER_FLAMES, SMOKE, ENDER_SIGNAL, EXPLOSION, EXPLOSION_LARGE, HEART, FLAME, LAVA_POP, CLOUD, COLOURED_DUST, NOTE, WITCH_MAGIC, HAPPY_VILLAGER, FIREWORKS_SPARK, CRIT }

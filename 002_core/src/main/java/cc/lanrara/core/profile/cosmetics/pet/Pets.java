/*
 * Pairs each pet constant with a Bukkit entity type and an enabled flag; the single constant, PIG,
 * maps to EntityType.PIG and is enabled.
 */
package cc.lanrara.core.profile.cosmetics.pet;

import org.bukkit.entity.EntityType;

public enum Pets {

    PIG(EntityType.PIG, true);

    private final EntityType entityType;
    private final boolean enabled;

    Pets(EntityType entityType, boolean enabled) {
        this.entityType = entityType;
        this.enabled = enabled;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

// Stand-in for the Bukkit API (not the real server): a potion effect with duration (ticks) and amplifier.
package org.bukkit.potion;

import java.util.*;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class PotionEffect implements ConfigurationSerializable {
    private final PotionEffectType type;
    private final int duration, amplifier;
    private final boolean ambient, particles;
    public PotionEffect(PotionEffectType type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) { this(type, duration, amplifier, ambient, true); }
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this.type = type; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.particles = particles;
    }
    public PotionEffect(Map<String, Object> map) {
        // An unknown effect id leaves the type null here; Bukkit's version throws
        // NoSuchElementException and also rejects a null type in the other constructors.
        this(PotionEffectType.getById(((Number) map.get("effect")).intValue()), ((Number) map.get("duration")).intValue(),
                ((Number) map.get("amplifier")).intValue(), Boolean.TRUE.equals(map.get("ambient")), !Boolean.FALSE.equals(map.get("has-particles")));
    }
    public PotionEffectType getType() { return type; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean hasParticles() { return particles; }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("effect", type.getId()); m.put("duration", duration); m.put("amplifier", amplifier); m.put("ambient", ambient); m.put("has-particles", particles);
        return m;
    }
    @Override public boolean equals(Object o) {
        if (!(o instanceof PotionEffect)) return false;
        PotionEffect p = (PotionEffect) o;
        return type.equals(p.type) && duration == p.duration && amplifier == p.amplifier && ambient == p.ambient && particles == p.particles;
    }
    @Override public int hashCode() { return Objects.hash(type, duration, amplifier, ambient, particles); }
    @Override public String toString() { return type.getName() + (ambient ? ":(" : ":") + duration + "t-x" + amplifier + (ambient ? ")" : ""); }
}

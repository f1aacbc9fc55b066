/*
 * Enumerates five social platforms a profile can list. Each has a plain name, a display name
 * carrying & colour codes, the ValueType it is stored under, a numeric colour value and
 * description lines. The two static lookups scan values() in declaration order and return the
 * first match, or null when nothing matches.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.profile.value.ValueType;

import java.util.Arrays;

public enum SocialMedia {

    DISCORD("Discord", "&9Discord", ValueType.DISCORD, 12, "Adding your discord contact", "will make it easier for other", "players to contact you!"),
    YOUTUBE("YouTube", "&cYouTube", ValueType.YOUTUBE, 1, "Adding your youtube url", "will make it easier for other", "players to contact you!"),
    TWITTER("Twitter", "&6Twitter", ValueType.TWITTER, 6, "Adding your twitter url", "will make it easier for other", "players to contact you!"),
    TWITCH("Twitch", "&5Twitch", ValueType.TWITCH, 5, "Adding your twitch link", "will make it easier for other", "players to contact you!"),
    INSTAGRAM("Instagram", "&6Instagram", ValueType.INSTAGRAM, 14, "Adding your instagram contact", "will make it easier for other", "players to contact you!");

    private final String name;
    private final String displayName;
    private final ValueType type;
    private final int color;
    private final String[] description;

    SocialMedia(String name, String displayName, ValueType type, int color, String... description) {
        this.name = name;
        this.displayName = displayName;
        this.color = color;
        this.type = type;
        this.description = description;
    }

    /**
     * Matches either the constant name or the plain name, ignoring case, so "youtube" and
     * "YOUTUBE" both give YOUTUBE.
     */
    public static SocialMedia getByName(final String input) {
        return Arrays.stream(SocialMedia.values()).filter(type ->
                type.name().equalsIgnoreCase(input) ||
                        type.getName().equalsIgnoreCase(input)).findFirst().orElse(null);
    }

    /**
     * Compares against the display name including its & codes, so "&9discord" finds DISCORD while
     * "Discord" returns null.
     */
    public static SocialMedia getByDisplayName(final String input) {
        return Arrays.stream(SocialMedia.values()).filter(type ->
                type.getDisplayName().equalsIgnoreCase(input) ||
                        type.getDisplayName().equalsIgnoreCase(input)).findFirst().orElse(null);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ValueType getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    /**
     * Returns the stored array itself, so a caller that changes an element changes this constant's
     * description for everyone.
     */
    public String[] getDescription() {
        return description;
    }
}

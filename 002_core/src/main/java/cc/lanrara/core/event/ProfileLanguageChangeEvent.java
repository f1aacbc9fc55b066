/*
 * Bukkit event carrying a profile together with its language before and after a change. One static
 * handler list serves every instance, reached through getHandlers or the static getHandlerList.
 */
package cc.lanrara.core.event;

import cc.lanrara.core.language.Language;
import cc.lanrara.core.profile.Profile;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ProfileLanguageChangeEvent extends Event {

    private static final HandlerList handlerList = new HandlerList();

    private final Profile profile;
    /**
     * The old and new languages are kept as separate fields, so listeners can see what changed
     * without looking at the profile's current state.
     */
    private final Language languageBefore;
    private final Language languageAfter;

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public ProfileLanguageChangeEvent(Profile profile, Language languageBefore, Language languageAfter) {
        this.profile = profile;
        this.languageBefore = languageBefore;
        this.languageAfter = languageAfter;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Profile getProfile() {
        return profile;
    }

    public Language getLanguageBefore() {
        return languageBefore;
    }

    public Language getLanguageAfter() {
        return languageAfter;
    }

}

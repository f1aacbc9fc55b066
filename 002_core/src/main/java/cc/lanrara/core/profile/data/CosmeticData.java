/*
 * Holds a profile's owned cosmetics, the subset toggled active, and the selected tag and chat
 * colour. load turns stored names back into objects through the tag manager, so tags must be
 * loaded before profiles. getData writes the reverse, grouping owned cosmetics by kind, and does
 * not write the active cosmetics.
 */
package cc.lanrara.core.profile.data;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.cosmetics.Cosmetic;
import cc.lanrara.core.profile.cosmetics.tags.Tag;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bukkit.ChatColor;

public class CosmeticData {

    private final List<Cosmetic> cosmetics = Lists.newArrayList();

    private final List<Cosmetic> activeCosmetics = Lists.newArrayList();

    private Tag activeTag;
    private ChatColor activeChatColor;

    public void load(Document document, BattleAPI api) {
        if (document.containsKey("cosmetics")) {
            // Owned tags are stored as a list of names under cosmetics.tags, and each name is
            // resolved through the tag manager's map.
            Document cosmeticsDocument = document.get("cosmetics", Document.class);
            if (cosmeticsDocument.containsKey("tags")) {
                List<String> tags = cosmeticsDocument.getList("tags", String.class);
                tags.forEach(tag -> {
                    cosmetics.add(api.getTagManager().getTagByName(tag));
                });
            }
        }
        if (document.containsKey("activeTag")) {
            activeTag = api.getTagManager().getTagByName(document.getString("activeTag"));
        }
        if (document.containsKey("activeChatColor")) {
            // ChatColor.valueOf needs the exact constant name that getData stores with name(), and
            // throws on any other string.
            activeChatColor = ChatColor.valueOf(document.getString("activeChatColor"));
        }
    }

    public Document getData() {
        Document document = new Document();

        if(activeTag != null) {
            document.append("activeTag", activeTag.getName());
        }
        if(activeChatColor != null) {
            document.append("activeChatColor", activeChatColor.name());
        }
        Document cosmeticsDocument = new Document();
        // Only Tag instances are written, grouped under the "tags" key. For owned tags A and B the
        // result is {cosmetics: {tags: [A, B]}}, and other cosmetic kinds are left out.
        if (!cosmetics.isEmpty()) {
            Map<String, List<String>> cosmeticMap = Maps.newHashMap();
            for (Cosmetic cosmetic : cosmetics) {
                if (cosmetic instanceof Tag) {
                    Tag tag = (Tag) cosmetic;
                    if (!cosmeticMap.containsKey("tags")) {
                        cosmeticMap.put("tags", Lists.newArrayList());
                    }
                    cosmeticMap.get("tags").add(tag.getName());
                }
            }
            cosmeticMap.forEach(cosmeticsDocument::append);
        }
        // The cosmetics key is always written, as an empty document when nothing is owned.
        document.append("cosmetics", cosmeticsDocument);
        return document;
    }

    /**
     * Adds the cosmetic if it is absent and removes it if it is present, so two calls restore the
     * starting state.
     */
    public void toggleCosmetic(Cosmetic cosmetic) {
        if (activeCosmetics.contains(cosmetic)) {
            activeCosmetics.remove(cosmetic);
        } else {
            activeCosmetics.add(cosmetic);
        }
    }

    public List<Cosmetic> getCosmetics() {
        return cosmetics;
    }

    public List<Cosmetic> getActiveCosmetics() {
        return activeCosmetics;
    }

    public Tag getActiveTag() {
        return activeTag;
    }

    public ChatColor getActiveChatColor() {
        return activeChatColor;
    }

    public void setActiveTag(Tag activeTag) {
        this.activeTag = activeTag;
    }

    public void setActiveChatColor(ChatColor activeChatColor) {
        this.activeChatColor = activeChatColor;
    }
}

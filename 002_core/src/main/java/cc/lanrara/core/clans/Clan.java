/*
 * Clan record stored as JSON, holding a leader, name, tag, member roles and pending invites. Each
 * change edits state and then calls save(true), which passes the clan to ClanManager for a cache
 * update and a background upsert. Member changes build a fresh HashMap copy and swap it in, so
 * code holding the old map never sees it change. The leader is kept in its own field, apart from
 * members.
 */
package cc.lanrara.core.clans;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Data;

@Data
public class Clan {

    /**
     * transient keeps the manager out of Gson output; ClanManager.loadClan sets it again after
     * reading.
     */
    private transient ClanManager clanManager;
    /**
     * This random value applies only when the constructor below is bypassed; the constructor
     * overwrites it.
     */
    private UUID uuid = UUID.randomUUID();
    private UUID leader;
    private String clanName;
    private String clanTag;
    private Map<UUID, ClanRole> members;
    private List<UUID> invites;

    /**
     * Example: leader A with members {B: CO_LEADER}; transferring to B leaves leader B and members
     * {A: MEMBER}.
     */
    private void transferOwnership(UUID targetUUID) {
        Map<UUID, ClanRole> updated = new HashMap<>(members);
        updated.remove(targetUUID);
        updated.put(leader, ClanRole.MEMBER);
        members = updated;
        leader = targetUUID;
        save(true);
    }

    public void sendMemberInvite(UUID inviter, UUID targetUUID) {
        // The invites list is changed in place, so it must be non-null and modifiable; a duplicate
        // invite adds a second entry.
        invites.add(targetUUID);
        save(true);
    }

    public void revokeMemberInvite(UUID revoker, UUID targetUUID) {
        invites.remove(targetUUID);
        save(true);
    }

    /**
     * Removes one matching invite entry and adds the player as MEMBER, replacing any role they
     * already had.
     */
    public void acceptInvite(UUID uuid) {
        invites.remove(uuid);
        Map<UUID, ClanRole> updated = new HashMap<>(members);
        updated.put(uuid, ClanRole.MEMBER);
        members = updated;
        save(true);
    }

    public void leave(UUID uuid) {
        Map<UUID, ClanRole> updated = new HashMap<>(members);
        updated.remove(uuid);
        members = updated;
        save(true);
    }

    public void kick(UUID kicker, UUID targetUUID) {
        Map<UUID, ClanRole> updated = new HashMap<>(members);
        updated.remove(targetUUID);
        members = updated;
        save(true);
    }

    public boolean isLeader(UUID uuid) {
        return leader.equals(uuid);
    }

    /**
     * clanManager must be set, or this throws a NullPointerException; the cache is written at
     * once, and the database write runs later when async is true.
     */
    public void save(boolean async) {
        clanManager.saveClan(this, async);
        update();
    }

    public void update() {
    }

    public void delete(boolean async) {
        clanManager.deleteClan(this, async);
    }

    public Clan(ClanManager clanManager, UUID uuid, UUID leader, String clanName, String clanTag, Map<UUID, ClanRole> members, List<UUID> invites) {
        this.clanManager = clanManager;
        this.uuid = uuid;
        this.leader = leader;
        this.clanName = clanName;
        this.clanTag = clanTag;
        this.members = members;
        this.invites = invites;
    }
}

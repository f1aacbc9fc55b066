// Stand-in for the Bukkit server (not the real one): a connected player. Messages print as "[<name>] <text>"; opening an inventory prints its title and filled slots.
// The CraftPlayer classes of each NMS version extend this class.
package org.bukkit.standin;

import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.*;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class StandInPlayer extends StandInEntity implements Player {
    private final String name;
    private final InetSocketAddress address;
    private final StandInPlayerInventory inventory = new StandInPlayerInventory(this);
    private final Inventory enderChest = new StandInInventory(this, InventoryType.ENDER_CHEST, 27, "container.enderchest");
    private final InventoryView defaultView = new StandInInventoryView(new StandInInventory(this, InventoryType.CRAFTING, 5, "container.crafting"), inventory, this);
    private final Set<UUID> hidden = ConcurrentHashMap.newKeySet();
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private volatile InventoryView open = defaultView;
    private ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;
    private String displayName, listName, disguisedName;
    private boolean allowFlight, flying, sneaking, sprinting, healthScaled;
    private float flySpeed = 0.1f, walkSpeed = 0.2f, exp, exhaustion, saturation = 5;
    private int level, totalExp, food = 20;
    private double healthScale = 20;
    private long playerTime;
    private Scoreboard scoreboard;
    private final Spigot spigot = new Spigot() {
        @Override public void sendMessage(BaseComponent c) { StandInPlayer.this.sendMessage(c); }
        @Override public void sendMessage(BaseComponent... c) { StandInPlayer.this.sendMessage(c); }
        @Override public InetSocketAddress getRawAddress() { return address; }
        // Does nothing in this stub; Spigot's respawn brings a dead player back.
        @Override public void respawn() {}
    };

    public StandInPlayer(StandInServer server, String name, UUID uuid, String address) {
        super(server, EntityType.PLAYER, uuid, server.getWorlds().get(0).getSpawnLocation());
        this.name = name;
        // The port is always 25565 here, unlike Bukkit, where getAddress gives the client's own
        // connection port.
        this.address = new InetSocketAddress(parse(address), 25565);
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }
    static InetAddress parse(String ip) {
        try { return InetAddress.getByName(ip); } catch (UnknownHostException e) { throw new IllegalArgumentException("Bad address " + ip); }
    }

    /** Every message this player received, colour codes kept. */
    public List<String> getMessages() { return messages; }

    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return displayName == null ? name : displayName; }
    @Override public void setDisplayName(String n) { displayName = n; }
    @Override public String getPlayerListName() { return listName == null ? name : listName; }
    @Override public void setPlayerListName(String n) { listName = n; }
    @Override public InetSocketAddress getAddress() { return address; }
    @Override public void sendMessage(String m) {
        if (m == null) return;
        messages.add(m);
        for (String line : m.split("\n", -1)) server.output("[" + name + "] " + ChatColor.stripColor(line));
    }
    @Override public void sendMessage(String[] ms) { for (String m : ms) sendMessage(m); }
    @Override public void sendRawMessage(String m) { sendMessage(m); }
    @Override public void sendMessage(BaseComponent c) { sendMessage(new BaseComponent[]{c}); }
    @Override public void sendMessage(BaseComponent... c) { sendMessage(BaseComponent.toLegacyText(c)); }
    @Override public Spigot spigot() { return spigot; }
    @Override public void kickPlayer(String reason) { server.kick(this, reason); }
    @Override public void chat(String msg) { server.chat(this, msg); }
    @Override public boolean performCommand(String command) { return server.dispatchCommand(this, command); }
    @Override public boolean isSneaking() { return sneaking; }
    @Override public void setSneaking(boolean s) { sneaking = s; }
    @Override public boolean isSprinting() { return sprinting; }
    @Override public void setSprinting(boolean s) { sprinting = s; }
    /**
     * Saving and loading do nothing here; Bukkit writes and reads the player's data file.
     */
    @Override public void saveData() {}
    @Override public void loadData() {}
    /**
     * Sounds, effects, block and sign changes and inventory updates are dropped here; Bukkit sends
     * them to the client.
     */
    @Override public void playSound(Location l, Sound s, float v, float p) {}
    @Override public void playSound(Location l, String s, float v, float p) {}
    @Override public void playEffect(Location l, Effect e, int d) {}
    @Override public void sendBlockChange(Location l, Material m, byte d) {}
    @Override public void sendSignChange(Location l, String[] lines) {}
    @Override public void updateInventory() {}
    /**
     * The relative flag is ignored and the time is returned as stored; in Bukkit a relative time
     * is an offset that keeps in step with the world time.
     */
    @Override public void setPlayerTime(long t, boolean relative) { playerTime = t; }
    @Override public long getPlayerTime() { return playerTime; }
    @Override public void resetPlayerTime() { playerTime = 0; }
    @Override public float getExp() { return exp; }
    @Override public void setExp(float e) { exp = e; }
    @Override public int getLevel() { return level; }
    @Override public void setLevel(int l) { level = l; }
    @Override public int getTotalExperience() { return totalExp; }
    @Override public void setTotalExperience(int e) { totalExp = e; }
    /**
     * Only the total grows here; Bukkit's giveExp also raises the level and the progress bar.
     */
    @Override public void giveExp(int a) { totalExp += a; }
    @Override public float getExhaustion() { return exhaustion; }
    @Override public void setExhaustion(float v) { exhaustion = v; }
    @Override public float getSaturation() { return saturation; }
    @Override public void setSaturation(float v) { saturation = v; }
    @Override public int getFoodLevel() { return food; }
    @Override public void setFoodLevel(int v) { food = v; }
    /**
     * Always null in this stub; Bukkit returns the player's bed spawn when one is set.
     */
    @Override public Location getBedSpawnLocation() { return null; }
    @Override public boolean getAllowFlight() { return allowFlight; }
    @Override public void setAllowFlight(boolean f) { if (flying && !f) flying = false; allowFlight = f; }
    @Override public boolean isFlying() { return flying; }
    @Override public void setFlying(boolean v) {
        if (!allowFlight && v) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = v;
    }
    private static void speed(float v) { if (v < -1 || v > 1) throw new IllegalArgumentException(v + " is too " + (v < -1 ? "low" : "high")); }
    @Override public void setFlySpeed(float v) { speed(v); flySpeed = v; }
    @Override public void setWalkSpeed(float v) { speed(v); walkSpeed = v; }
    @Override public float getFlySpeed() { return flySpeed; }
    @Override public float getWalkSpeed() { return walkSpeed; }
    @Override public void hidePlayer(Player p) { hidden.add(p.getUniqueId()); }
    @Override public void showPlayer(Player p) { hidden.remove(p.getUniqueId()); }
    @Override public boolean canSee(Player p) { return !hidden.contains(p.getUniqueId()); }
    @Override public Scoreboard getScoreboard() { return scoreboard; }
    @Override public void setScoreboard(Scoreboard s) {
        if (s == null) throw new IllegalArgumentException("Scoreboard cannot be null");
        scoreboard = s;
    }
    @Override public boolean isHealthScaled() { return healthScaled; }
    @Override public void setHealthScaled(boolean s) { healthScaled = s; }
    /**
     * No check that the scale is above zero here; CraftBukkit throws IllegalArgumentException for
     * such a value.
     */
    @Override public void setHealthScale(double s) { healthScale = s; healthScaled = true; }
    @Override public double getHealthScale() { return healthScale; }
    /**
     * No spectator target is kept here; Bukkit tracks and sets the camera target of a spectating
     * player.
     */
    @Override public Entity getSpectatorTarget() { return null; }
    @Override public void setSpectatorTarget(Entity e) {}
    /**
     * Titles are not sent here; Bukkit shows them on the client.
     */
    @Override public void sendTitle(String title, String subtitle) {}
    @Override public void resetTitle() {}
    @Override public int getPing() { return 0; }
    @Override public boolean isDisguised() { return disguisedName != null; }
    @Override public String getDisguisedName() { return disguisedName == null ? name : disguisedName; }
    @Override public void disguise(String n, String[] skin) { disguisedName = n; }
    @Override public void undisguise() { disguisedName = null; }

    @Override public boolean isOnline() { return server.getPlayer(getUniqueId()) == this; }
    @Override public Player getPlayer() { return this; }
    @Override public boolean hasPlayedBefore() { return server.getFirstPlayed(getUniqueId()) > 0; }
    @Override public long getFirstPlayed() { return server.getFirstPlayed(getUniqueId()); }
    @Override public long getLastPlayed() { return server.getLastPlayed(getUniqueId()); }
    /**
     * Always false here; Bukkit consults the server's ban list.
     */
    @Override public boolean isBanned() { return false; }
    @Override public boolean isWhitelisted() { return server.getWhitelist().contains(getUniqueId()); }
    @Override public void setWhitelisted(boolean v) { if (v) server.getWhitelist().add(getUniqueId()); else server.getWhitelist().remove(getUniqueId()); }
    @Override public boolean isOp() { return server.getOps().contains(getUniqueId()); }
    @Override public void setOp(boolean op) { if (op) server.getOps().add(getUniqueId()); else server.getOps().remove(getUniqueId()); }
    /**
     * Messages are dropped here and no channel is reported as listened to; Bukkit sends on the
     * channels the client has registered.
     */
    @Override public void sendPluginMessage(Plugin source, String channel, byte[] message) {}
    @Override public Set<String> getListeningPluginChannels() { return Collections.emptySet(); }
    @Override public Map<String, Object> serialize() { Map<String, Object> m = new LinkedHashMap<>(); m.put("name", name); return m; }

    @Override public PlayerInventory getInventory() { return inventory; }
    @Override public Inventory getEnderChest() { return enderChest; }
    @Override public InventoryView getOpenInventory() { return open; }
    @Override public InventoryView openInventory(Inventory inv) {
        InventoryView view = new StandInInventoryView(inv, inventory, this);
        openInventory(view);
        return open == view ? view : null;
    }
    @Override public InventoryView openWorkbench(Location l, boolean force) {
        return openInventory(new StandInInventory(this, InventoryType.WORKBENCH, 10, "Crafting"));
    }
    @Override public void openInventory(InventoryView view) {
        if (open != defaultView) closeInventory();
        InventoryOpenEvent e = new InventoryOpenEvent(view);
        server.getPluginManager().callEvent(e);
        if (e.isCancelled()) return;
        open = view;
        view.getTopInventory().getViewers().add(this);
        server.output("[" + name + "] opens \"" + ChatColor.stripColor(view.getTitle()) + "\"");
        Inventory top = view.getTopInventory();
        for (int i = 0; i < top.getSize(); i++) {
            ItemStack it = top.getItem(i);
            if (it == null) continue;
            String n = it.hasItemMeta() && it.getItemMeta().hasDisplayName() ? ChatColor.stripColor(it.getItemMeta().getDisplayName()) : it.getType().name();
            server.output(i + ": " + n);
        }
    }
    @Override public void closeInventory() {
        InventoryView view = open;
        if (view == defaultView) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view.getTopInventory().getViewers().remove(this);
        if (open == view) open = defaultView;
        if (cursor != null) { inventory.addItem(cursor); cursor = null; }
    }
    @Override public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    @Override public void setItemInHand(ItemStack i) { inventory.setItemInHand(i); }
    @Override public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }
    @Override public void setItemOnCursor(ItemStack i) { cursor = StandInInventory.empty(i) ? null : i.clone(); }
    /**
     * Always false in this stub; Bukkit reports the player's real sleeping and blocking state.
     */
    @Override public boolean isSleeping() { return false; }
    @Override public boolean isBlocking() { return false; }
    @Override public GameMode getGameMode() { return gameMode; }
    @Override public void setGameMode(GameMode m) { if (m == null) throw new IllegalArgumentException("Mode cannot be null"); gameMode = m; }

    /** A click of the client on a raw slot of the open view: InventoryClickEvent, then (unless cancelled) the click's effect. */
    public void click(int raw, ClickType click) {
        InventoryView view = open;
        int topSize = view.getTopInventory().getSize();
        SlotType type;
        if (raw < 0 || raw >= view.countSlots()) type = SlotType.OUTSIDE;
        else if (view.getType() == InventoryType.CRAFTING && raw < 9) type = raw == 0 ? SlotType.RESULT : raw < 5 ? SlotType.CRAFTING : SlotType.ARMOR;
        else type = raw >= topSize && view.convertSlot(raw) < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        if (type == SlotType.OUTSIDE) raw = InventoryView.OUTSIDE;
        ItemStack current = item(view, raw), held = cursor;
        InventoryAction action;
        if (type == SlotType.OUTSIDE) action = held == null ? InventoryAction.NOTHING : InventoryAction.DROP_ALL_CURSOR;
        else if (click.isShiftClick()) action = current == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
        else if (current == null && held == null) action = InventoryAction.NOTHING;
        else if (held == null) action = click.isRightClick() ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL;
        else if (current == null || current.isSimilar(held)) action = click.isRightClick() ? InventoryAction.PLACE_ONE : InventoryAction.PLACE_ALL;
        else action = InventoryAction.SWAP_WITH_CURSOR;
        InventoryClickEvent e = new InventoryClickEvent(view, type, raw, click, action);
        server.getPluginManager().callEvent(e);
        if (e.isCancelled() || open != view) return;
        current = item(view, raw);
        held = cursor;
        switch (action) {
            case MOVE_TO_OTHER_INVENTORY: {
                Inventory other = raw < topSize ? view.getBottomInventory() : view.getType() == InventoryType.CRAFTING ? null : view.getTopInventory();
                if (other == null || current == null) break;
                Map<Integer, ItemStack> left = other.addItem(current.clone());
                view.setItem(raw, left.isEmpty() ? null : left.get(0));
                break;
            }
            case PICKUP_ALL: cursor = current; view.setItem(raw, null); break;
            case PICKUP_HALF: {
                ItemStack up = current.clone();
                up.setAmount((current.getAmount() + 1) / 2);
                cursor = up;
                if (current.getAmount() - up.getAmount() <= 0) view.setItem(raw, null); else current.setAmount(current.getAmount() - up.getAmount());
                break;
            }
            case PLACE_ALL: case PLACE_ONE: {
                int n = action == InventoryAction.PLACE_ONE ? 1 : held.getAmount();
                int have = current == null ? 0 : current.getAmount();
                int put = Math.min(n, held.getMaxStackSize() - have);
                if (put <= 0) break;
                ItemStack placed = held.clone();
                placed.setAmount(have + put);
                view.setItem(raw, placed);
                if (held.getAmount() - put <= 0) cursor = null; else held.setAmount(held.getAmount() - put);
                break;
            }
            case SWAP_WITH_CURSOR: view.setItem(raw, held); cursor = current; break;
            case DROP_ALL_CURSOR: getWorld().dropItemNaturally(getLocation(), held); cursor = null; break;
            default: break;
        }
    }
    private static ItemStack item(InventoryView v, int raw) { ItemStack i = v.getItem(raw); return StandInInventory.empty(i) ? null : i; }
    /** The client picks another hotbar slot. */
    public void hold(int slot) {
        PlayerItemHeldEvent e = new PlayerItemHeldEvent(this, inventory.getHeldItemSlot(), slot);
        server.getPluginManager().callEvent(e);
        if (!e.isCancelled()) inventory.setHeldItemSlot(slot);
    }
    /** The client right-clicks the air with the held item. */
    public void use() {
        server.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, getItemInHand(), null, null));
    }
    /** The client presses jump twice: a player allowed to fly toggles flight (PlayerToggleFlightEvent). */
    public void fly() {
        if (!allowFlight) return;
        PlayerToggleFlightEvent e = new PlayerToggleFlightEvent(this, !flying);
        server.getPluginManager().callEvent(e);
        if (!e.isCancelled()) flying = e.isFlying();
    }
    /** The client moves: PlayerMoveEvent; cancelled, the player stays. */
    public void move(double x, double y, double z) {
        Location from = getLocation(), to = new Location(getWorld(), x, y, z, from.getYaw(), from.getPitch());
        PlayerMoveEvent e = new PlayerMoveEvent(this, from, to);
        server.getPluginManager().callEvent(e);
        if (e.isCancelled()) return;
        location = e.getTo().clone();
        onMove(from, location.clone());
    }
    /** Called after an accepted move; the versioned CraftPlayer may hand it on (e.g. to the forked server's movement handlers). */
    protected void onMove(Location from, Location to) {}
    /** The player has left: the entity is gone. */
    void leave() { dead = true; }
    @Override public String toString() { return getClass().getSimpleName() + "{name=" + name + "}"; }
}

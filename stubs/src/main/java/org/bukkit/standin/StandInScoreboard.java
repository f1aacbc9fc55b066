// Stand-in for the Bukkit server (not the real one): a scoreboard in memory with its objectives, scores and teams; also the manager that makes them.
package org.bukkit.standin;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.*;
import org.bukkit.scoreboard.*;

public class StandInScoreboard implements Scoreboard {
    private final Map<String, Obj> objectives = new ConcurrentHashMap<>();
    private final Map<String, Tm> teams = new ConcurrentHashMap<>();
    private final Map<DisplaySlot, Obj> slots = new ConcurrentHashMap<>();

    public static class Manager implements ScoreboardManager {
        private final Scoreboard main = new StandInScoreboard();
        @Override public Scoreboard getMainScoreboard() { return main; }
        @Override public Scoreboard getNewScoreboard() { return new StandInScoreboard(); }
    }

    @Override public Objective registerNewObjective(String name, String criteria) {
        if (name.length() > 16) throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Obj o = new Obj(name, criteria);
        objectives.put(name, o);
        return o;
    }
    @Override public Objective getObjective(String name) { return objectives.get(name); }
    @Override public Objective getObjective(DisplaySlot slot) { return slots.get(slot); }
    @Override public Set<Objective> getObjectivesByCriteria(String c) { Set<Objective> s = new HashSet<>(); for (Obj o : objectives.values()) if (o.criteria.equals(c)) s.add(o); return s; }
    @Override public Set<Objective> getObjectives() { return new HashSet<>(objectives.values()); }
    @Override public Set<Score> getScores(String entry) { Set<Score> s = new HashSet<>(); for (Obj o : objectives.values()) if (o.scores.containsKey(entry)) s.add(o.getScore(entry)); return s; }
    @Override public void resetScores(String entry) { for (Obj o : objectives.values()) o.scores.remove(entry); }
    @Override public Team getEntryTeam(String entry) { for (Tm t : teams.values()) if (t.entries.contains(entry)) return t; return null; }
    @Override public Team getPlayerTeam(OfflinePlayer p) { return getEntryTeam(p.getName()); }
    @Override public Team getTeam(String name) { return teams.get(name); }
    @Override public Set<Team> getTeams() { return new HashSet<>(teams.values()); }
    @Override public Team registerNewTeam(String name) {
        if (name.length() > 16) throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
        if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Tm t = new Tm(name);
        teams.put(name, t);
        return t;
    }
    @Override public Set<String> getEntries() { Set<String> s = new HashSet<>(); for (Obj o : objectives.values()) s.addAll(o.scores.keySet()); return s; }
    @Override public void clearSlot(DisplaySlot slot) { slots.remove(slot); }

    private final class Obj implements Objective {
        final String name, criteria;
        String displayName;
        final Map<String, Integer> scores = new ConcurrentHashMap<>();
        boolean registered = true;
        Obj(String name, String criteria) { this.name = name; this.criteria = criteria; displayName = name; }
        private void check() { if (!registered) throw new IllegalStateException("Unregistered scoreboard component"); }
        @Override public String getName() { check(); return name; }
        @Override public String getDisplayName() { check(); return displayName; }
        @Override public void setDisplayName(String d) {
            check();
            if (d.length() > 32) throw new IllegalArgumentException("Display name '" + d + "' is longer than the limit of 32 characters");
            displayName = d;
        }
        @Override public String getCriteria() { check(); return criteria; }
        @Override public boolean isModifiable() { return !"health".equals(criteria); }
        @Override public Scoreboard getScoreboard() { return StandInScoreboard.this; }
        @Override public void unregister() { check(); registered = false; objectives.remove(name); slots.values().remove(this); }
        @Override public void setDisplaySlot(DisplaySlot s) {
            check();
            slots.values().remove(this);
            if (s != null) slots.put(s, this);
        }
        @Override public DisplaySlot getDisplaySlot() { for (Map.Entry<DisplaySlot, Obj> e : slots.entrySet()) if (e.getValue() == this) return e.getKey(); return null; }
        @Override public Score getScore(OfflinePlayer p) { return getScore(p.getName()); }
        @Override public Score getScore(String entry) {
            check();
            if (entry.length() > 40) throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
            return new Score() {
                @Override public String getEntry() { return entry; }
                @Override public Objective getObjective() { return Obj.this; }
                // getScore and isScoreSet still answer after the objective is unregistered, since
                // they skip check(); CraftBukkit's score throws IllegalStateException for an
                // unregistered objective there as well.
                @Override public int getScore() { return scores.getOrDefault(entry, 0); }
                @Override public void setScore(int s) { check(); scores.put(entry, s); }
                @Override public boolean isScoreSet() { return scores.containsKey(entry); }
                @Override public Scoreboard getScoreboard() { return StandInScoreboard.this; }
            };
        }
    }

    private final class Tm implements Team {
        final String name;
        String displayName, prefix = "", suffix = "";
        boolean friendlyFire = true, seeInvisibles = true, registered = true;
        NameTagVisibility visibility = NameTagVisibility.ALWAYS;
        final Set<String> entries = ConcurrentHashMap.newKeySet();
        Tm(String name) { this.name = name; displayName = name; }
        private void check() { if (!registered) throw new IllegalStateException("Unregistered scoreboard component"); }
        private String max16(String s, String what) {
            if (s == null) throw new IllegalArgumentException(what + " cannot be null");
            if (s.length() > 16) throw new IllegalArgumentException(what + " '" + s + "' is longer than the limit of 16 characters");
            return s;
        }
        @Override public String getName() { check(); return name; }
        @Override public String getDisplayName() { check(); return displayName; }
        @Override public void setDisplayName(String d) { check(); if (d.length() > 32) throw new IllegalArgumentException("Display name '" + d + "' is longer than the limit of 32 characters"); displayName = d; }
        @Override public String getPrefix() { check(); return prefix; }
        @Override public void setPrefix(String p) { check(); prefix = max16(p, "Prefix"); }
        @Override public String getSuffix() { check(); return suffix; }
        @Override public void setSuffix(String s) { check(); suffix = max16(s, "Suffix"); }
        /**
         * The friendly-fire, invisibles and name-tag getters and setters, getSize, getPlayers,
         * hasEntry and hasPlayer skip check(), so they keep working on an unregistered team;
         * CraftBukkit's team checks its state in these methods too and throws
         * IllegalStateException once the team is unregistered.
         */
        @Override public boolean allowFriendlyFire() { return friendlyFire; }
        @Override public void setAllowFriendlyFire(boolean e) { friendlyFire = e; }
        @Override public boolean canSeeFriendlyInvisibles() { return seeInvisibles; }
        @Override public void setCanSeeFriendlyInvisibles(boolean e) { seeInvisibles = e; }
        @Override public NameTagVisibility getNameTagVisibility() { return visibility; }
        @Override public void setNameTagVisibility(NameTagVisibility v) { visibility = v; }
        @Override public Set<OfflinePlayer> getPlayers() { Set<OfflinePlayer> s = new HashSet<>(); for (String e : entries) s.add(Bukkit.getOfflinePlayer(e)); return s; }
        @Override public Set<String> getEntries() { check(); return new HashSet<>(entries); }
        @Override public int getSize() { return entries.size(); }
        @Override public Scoreboard getScoreboard() { return StandInScoreboard.this; }
        @Override public void addPlayer(OfflinePlayer p) { addEntry(p.getName()); }
        @Override public void addEntry(String e) {
            check();
            for (Tm t : teams.values()) t.entries.remove(e);
            entries.add(e);
        }
        @Override public boolean removePlayer(OfflinePlayer p) { return removeEntry(p.getName()); }
        @Override public boolean removeEntry(String e) { check(); return entries.remove(e); }
        @Override public void unregister() { check(); registered = false; teams.remove(name); }
        @Override public boolean hasPlayer(OfflinePlayer p) { return entries.contains(p.getName()); }
        @Override public boolean hasEntry(String e) { return entries.contains(e); }
    }
}

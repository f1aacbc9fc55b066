// Stand-in for the Bukkit API (not the real server): something with an age.
package org.bukkit.entity;

public interface Ageable extends Creature {
    int getAge();
    void setAge(int age);
    boolean isAdult();
    void setBaby();
    void setAdult();
}

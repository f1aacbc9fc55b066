// Stand-in for the Bukkit API (not the real server): something that can be op.
package org.bukkit.permissions;

public interface ServerOperator {
    boolean isOp();
    void setOp(boolean op);
}

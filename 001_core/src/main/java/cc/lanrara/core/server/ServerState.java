/*
 * States a server reports; the default provider yields only SETUP or ACTIVE.
 */
package cc.lanrara.core.server;

public enum ServerState {
    SETUP,
    INACTIVE,
    ACTIVE;
}

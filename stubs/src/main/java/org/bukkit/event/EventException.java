// Stand-in for the Bukkit API (not the real server): wraps an exception thrown by a handler.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable cause) { super(cause); }
}

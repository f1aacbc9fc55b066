// Stand-in for the forked server's API (not the real server): the movement handlers called on player moves.
package dev.nulledcode.spigot;

import dev.nulledcode.spigot.handler.MovementHandler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BattleSpigot {
    public static final BattleSpigot INSTANCE = new BattleSpigot();
    private final List<MovementHandler> movementHandlers = new CopyOnWriteArrayList<>();

    public void addMovementHandler(MovementHandler handler) {
        movementHandlers.add(handler);
    }

    public List<MovementHandler> getMovementHandlers() {
        return movementHandlers;
    }
}

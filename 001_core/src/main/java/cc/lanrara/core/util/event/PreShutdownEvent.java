/*
 * A cancellable event that adds nothing to the inherited cancel flag.
 */
package cc.lanrara.core.util.event;

public class PreShutdownEvent extends CancellableEvent {
}

/*
 * Subclass of NormalFilter that overrides nothing, so it behaves exactly like its parent.
 */
package cc.lanrara.core.util.command.parameter.filter;

public class StrictFilter extends NormalFilter {
}

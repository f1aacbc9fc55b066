/*
 * Declares no members; any class may implement it as a tag.
 */
package cc.lanrara.core.util.command;

public interface Data {
}

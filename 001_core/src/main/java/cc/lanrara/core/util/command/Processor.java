/*
 * Single-method function type mapping an input T to a result R.
 */
package cc.lanrara.core.util.command;

@FunctionalInterface
public interface Processor<T, R> {
    R process(T input);
}

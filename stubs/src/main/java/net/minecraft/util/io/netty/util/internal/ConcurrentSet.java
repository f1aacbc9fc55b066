// Stand-in for netty as relocated in the 1.7.10 server jar (not the real server): a thread-safe set.
package net.minecraft.util.io.netty.util.internal;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe set; each operation hands on to a ConcurrentHashMap key set.
 */
public final class ConcurrentSet<E> extends AbstractSet<E> {
    private final Set<E> set = ConcurrentHashMap.newKeySet();

    @Override
    public boolean add(E e) {
        return set.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return set.remove(o);
    }

    @Override
    public boolean contains(Object o) {
        return set.contains(o);
    }

    @Override
    public void clear() {
        set.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}

// Stand-in for guava as relocated in the 1.7.10 server jar (not the real server): an unmodifiable set on guava's.
package net.minecraft.util.com.google.common.collect;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ImmutableSet<E> extends AbstractSet<E> {
    private final com.google.common.collect.ImmutableSet<E> set;

    private ImmutableSet(com.google.common.collect.ImmutableSet<E> set) {
        this.set = set;
    }

    @SafeVarargs
    public static <E> ImmutableSet<E> of(E... elements) {
        return new ImmutableSet<>(com.google.common.collect.ImmutableSet.copyOf(elements));
    }

    @Override
    public boolean contains(Object o) {
        return set.contains(o);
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

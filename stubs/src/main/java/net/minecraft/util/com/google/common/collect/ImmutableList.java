// Stand-in for guava as relocated in the 1.7.10 server jar (not the real server): an unmodifiable list on guava's.
package net.minecraft.util.com.google.common.collect;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Only builder() creates lists in this stub, unlike guava's relocated ImmutableList, which also
 * offers factories such as of and copyOf.
 */
public final class ImmutableList<E> extends AbstractList<E> implements RandomAccess {
    private final com.google.common.collect.ImmutableList<E> list;

    private ImmutableList(com.google.common.collect.ImmutableList<E> list) {
        this.list = list;
    }

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    public static final class Builder<E> {
        private final com.google.common.collect.ImmutableList.Builder<E> builder = com.google.common.collect.ImmutableList.builder();

        public Builder<E> add(E element) {
            builder.add(element);
            return this;
        }

        public Builder<E> addAll(Iterable<? extends E> elements) {
            builder.addAll(elements);
            return this;
        }

        public ImmutableList<E> build() {
            return new ImmutableList<>(builder.build());
        }
    }
}

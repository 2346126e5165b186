// Stand-in for net.minecraft.core.NonNullList (plain host stand-in, not the real Minecraft).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/** ArrayList that rejects null elements; withSize makes a list filled with a default. */
public class NonNullList<E> extends ArrayList<E> {
    public NonNullList() {}

    public static <E> NonNullList<E> create() { return new NonNullList<>(); }

    public static <E> NonNullList<E> withSize(int size, E fill) {
        Objects.requireNonNull(fill);
        NonNullList<E> l = new NonNullList<>();
        // Growable here; the real withSize list has a fixed size.
        l.addAll(Collections.nCopies(size, fill));
        return l;
    }

    @Override public boolean add(E e) { return super.add(Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { super.add(i, Objects.requireNonNull(e)); }
    @Override public E set(int i, E e) { return super.set(i, Objects.requireNonNull(e)); }
}

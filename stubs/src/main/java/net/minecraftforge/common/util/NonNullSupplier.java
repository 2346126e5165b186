// Stand-in for Forge's NonNullSupplier (plain host stand-in, not the real Forge).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}

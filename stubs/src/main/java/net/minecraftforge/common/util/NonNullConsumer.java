// Stand-in for Forge's NonNullConsumer (plain host stand-in, not the real Forge).
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}

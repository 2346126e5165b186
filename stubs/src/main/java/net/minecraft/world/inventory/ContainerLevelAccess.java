// Stand-in for net.minecraft.world.inventory.ContainerLevelAccess (plain host stand-in, not the real Minecraft).
package net.minecraft.world.inventory;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Where a menu's block is: a level and a position, or nowhere (NULL, client side). */
public interface ContainerLevelAccess {
    /** NULL: not bound to a world; execute does nothing. */
    ContainerLevelAccess f_39287_ = new ContainerLevelAccess() {
        @Override
        public <T> T evaluate(BiFunction<Level, BlockPos, T> fn, T fallback) { return fallback; }
    };

    /** create */
    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> T evaluate(BiFunction<Level, BlockPos, T> fn, T fallback) {
                T r = fn.apply(level, pos);
                // A null result gives the fallback here. Minecraft wraps it with Optional.of,
                // which throws on null.
                return r == null ? fallback : r;
            }
        };
    }

    /** Host-side: fn(level, pos) when bound, else fallback. */
    <T> T evaluate(BiFunction<Level, BlockPos, T> fn, T fallback);

    /** execute: runs the action when bound to a world. */
    default void m_39292_(BiConsumer<Level, BlockPos> action) {
        evaluate((level, pos) -> {
            action.accept(level, pos);
            return Boolean.TRUE;
        }, Boolean.TRUE);
    }
}

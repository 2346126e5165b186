// Stand-in for net.minecraft.world.phys.BlockHitResult (plain host stand-in, not the real Minecraft).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A hit on a block face; the mod reads nothing from it, so nothing is kept. */
public class BlockHitResult {
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {}
}

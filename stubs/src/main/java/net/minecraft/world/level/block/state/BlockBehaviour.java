// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (plain host stand-in, not the real Minecraft).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Base of Block: holds the block's properties and the overridable use hook. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Host-side: this block's properties. */
    public Properties getProperties() { return properties; }

    /** use: right-click on the placed block; default PASS. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Block settings: the stand-in only models air vs. solid. */
    public static class Properties {
        boolean air;

        protected Properties() {}

        /** Host-side: plain solid block properties. */
        public static Properties of() { return new Properties(); }

        /** copy: the properties of another block. */
        public static Properties m_60926_(BlockBehaviour other) {
            Properties p = new Properties();
            p.air = other.properties.air;
            return p;
        }

        /** Host-side: an air block (not solid, never blocks sight or air flow). */
        public Properties air() {
            this.air = true;
            return this;
        }

        /** Host-side: true for air. */
        public boolean isAir() { return air; }
    }
}

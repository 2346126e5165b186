// Stand-in for net.minecraft.world.item.BlockItem (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Block;

/** The item form of a block; its name is the block's ("block.<ns>.<path>"). */
public class BlockItem extends Item {
    /**
     * An unmapped block gives null here. Minecraft's Item.byBlock gives air.
     */
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override
    public String m_5524_() { return block.getDescriptionId(); }

    /** Host-side: the item made for a block, or null. */
    @Nullable
    public static Item byBlock(Block block) { return BY_BLOCK.get(block); }
}

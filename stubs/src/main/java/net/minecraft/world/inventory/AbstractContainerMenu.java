// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (plain host stand-in, not the real Minecraft).
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * An open menu: a list of slots over containers. The console host moves items through the slots
 * itself; broadcastChanges copies the slot contents to the paired client menu.
 */
public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    @Nullable private final MenuType<?> menuType;
    @Nullable private AbstractContainerMenu clientCopy;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        // The id is dropped here. Minecraft keeps it as the menu's containerId.
        this.menuType = menuType;
    }

    /** Host-side: the menu type. */
    @Nullable
    public MenuType<?> getType() { return menuType; }

    /** Host-side: pairs this (server) menu with the client menu broadcastChanges fills. */
    public void setClientCopy(@Nullable AbstractContainerMenu client) { this.clientCopy = client; }

    /** Host-side: the paired client menu, or null. */
    @Nullable
    public AbstractContainerMenu getClientCopy() { return clientCopy; }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack (shift-click) */
    public abstract ItemStack m_7648_(Player player, int index);

    /** slotsChanged: default sends the slots to the client. */
    public void m_6199_(Container container) {
        m_38946_();
    }

    /** removed: menu closed; nothing to do by default (no carried stack in the stand-in). */
    public void m_6877_(Player player) {}

    /** broadcastChanges: copies every slot's stack to the paired client menu where it differs. */
    public void m_38946_() {
        AbstractContainerMenu client = clientCopy;
        if (client == null) return;
        int n = Math.min(f_38839_.size(), client.f_38839_.size());
        for (int i = 0; i < n; i++) {
            ItemStack server = f_38839_.get(i).m_7993_();
            Slot target = client.f_38839_.get(i);
            ItemStack current = target.m_7993_();
            boolean same = server.m_41619_() ? current.m_41619_()
                    : ItemStack.isSameItemSameTags(server, current) && server.m_41613_() == current.m_41613_();
            if (!same) target.container.m_6836_(target.getContainerSlot(), server.m_41777_());
        }
    }

    /**
     * moveItemStackTo: merges the stack into slots [start, end) holding the same item, then puts
     * the rest into empty slots that accept it. Shrinks the given stack; true if anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.isSameItemSameTags(stack, there)) continue;
                int max = slot.getMaxStackSize(there);
                int room = max - there.m_41613_();
                if (room <= 0) continue;
                int n = Math.min(room, stack.m_41613_());
                there.m_41764_(there.m_41613_() + n);
                stack.m_41774_(n);
                slot.m_6654_();
                moved = true;
            }
        }
        // Fills as many empty slots as needed. Minecraft places into the first suitable empty slot
        // and stops.
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (slot.m_6657_() || !slot.m_5857_(stack)) continue;
            int n = Math.min(slot.getMaxStackSize(stack), stack.m_41613_());
            ItemStack put = stack.m_41777_();
            put.m_41764_(n);
            stack.m_41774_(n);
            slot.m_5852_(put);
            moved = true;
        }
        return moved;
    }

    /** clearContainer: gives the container's items back to the player, dropping what doesn't fit. */
    protected void m_150411_(Player player, Container container) {
        // No dead or disconnected check here. Minecraft drops every item for such a player.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (stack.m_41619_()) continue;
            if (!player.getInventory().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
    }

    /** checkContainerSize */
    protected static void m_38869_(Container container, int minSize) {
        if (container.m_6643_() < minSize) {
            throw new IllegalArgumentException("Container size " + container.m_6643_()
                    + " is smaller than expected " + minSize);
        }
    }

    /** stillValid(access, player, block): true when unbound, or the block is there and the player within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> {
            if (level.m_8055_(pos).m_60734_() != block) return false;
            return distSqr(player, pos) <= 64.0;
        }, true);
    }

    private static double distSqr(Player player, BlockPos pos) {
        double dx = player.m_20185_() - (pos.m_123341_() + 0.5);
        double dy = player.m_20186_() - (pos.m_123342_() + 0.5);
        double dz = player.m_20189_() - (pos.m_123343_() + 0.5);
        return dx * dx + dy * dy + dz * dz;
    }
}

/*
 * Runs the Medicine Table's menu: a bottle, a base and four ingredient slots feed a
 * server-computed preview in a separate one-slot output. Every input slot's change hook and the
 * change handler rerun the computation. A disease tonic in the bottle slot takes the duplication
 * path. Otherwise the base and ingredients are checked against each disease's tier and cure
 * recipe, falling back to a tonic with no disease. Taking the output removes one item from each
 * input slot and hands back any refund the base yields.
 */
package net.fenmenia.menu;

import java.util.ArrayList;
import java.util.List;

import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.data.SymptomCureLoader;
import net.fenmenia.init.ModBlocks;
import net.fenmenia.init.ModItems;
import net.fenmenia.init.ModMenuTypes;
import net.fenmenia.item.TonicItem;
import net.fenmenia.util.DiseaseConstants;
import net.fenmenia.util.MedicineBases;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side menu for the Medicine Table. Accepts a bottle, a base and up to
 * four ingredients; the output slot previews the matching Tonic when the inputs
 * align with a known disease's cure recipe. A disease Tonic in the bottle slot
 * can be duplicated instead.
 */
public class MedicineTableMenu extends AbstractContainerMenu {
    /**
     * Slots 0–5 are the table, 6 the output, 7–33 the main inventory and 34–42 the hotbar;
     * HOTBAR_END + 1 is used as an exclusive end.
     */
    private static final int BOTTLE_SLOT = 0;
    private static final int BASE_SLOT = 1;
    private static final int INGREDIENT_START = 2;
    private static final int INGREDIENT_END = 5;
    private static final int OUTPUT_SLOT = 6;
    private static final int INV_START = 7;
    private static final int HOTBAR_END = 42;

    private final Container blockInventory;
    private final SimpleContainer resultContainer = new SimpleContainer(1);
    private final Player player;
    private final ContainerLevelAccess access;

    /** Client-side ctor — opens with an empty inventory. */
    public MedicineTableMenu(int windowId, Inventory playerInv) {
        this(windowId, playerInv, new SimpleContainer(6), ContainerLevelAccess.f_39287_);
    }

    /**
     * No level access is given here, so closing returns no items and the reach check has no
     * position to test.
     */
    public MedicineTableMenu(int windowId, Inventory playerInv, Container blockInventory) {
        this(windowId, playerInv, blockInventory, ContainerLevelAccess.f_39287_);
    }

    public MedicineTableMenu(int windowId, Inventory playerInv, Container blockInventory, ContainerLevelAccess access) {
        super(ModMenuTypes.MEDICINE_TABLE.get(), windowId);
        this.blockInventory = blockInventory;
        this.player = playerInv.f_35978_;
        this.access = access;

        // Fails at once if the block container has fewer than six slots.
        m_38869_(blockInventory, 6);

        // Bottle input — a Tonic to be duplicated, or the configured bottle item
        this.m_38897_(new Slot(blockInventory, BOTTLE_SLOT, 18, 24) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // A tonic is accepted only while duplication is enabled and it names a disease;
                // anything else must be exactly the configured bottle item.
                if (isDuplicatableTonic(stack)) return true;
                var bottleId = ResourceLocation.parse(DiseaseConfig.BOTTLE_ITEM.get());
                return bottleId.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
            }

            // Each input slot reruns the preview when it is modified through the menu, whether or
            // not the container itself notifies anyone.
            @Override
            public void m_6654_() {
                super.m_6654_();
                MedicineTableMenu.this.m_6199_(blockInventory);
            }
        });

        // Base input
        this.m_38897_(new Slot(blockInventory, BASE_SLOT, 18, 42) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return MedicineBases.isKnownBase(stack);
            }

            @Override
            public void m_6654_() {
                super.m_6654_();
                MedicineTableMenu.this.m_6199_(blockInventory);
            }
        });

        // 2x2 ingredient grid
        int[][] ingPos = {{52, 24}, {70, 24}, {52, 42}, {70, 42}};
        for (int i = 0; i < DiseaseConstants.CURE_INGREDIENT_COUNT; i++) {
            this.m_38897_(new Slot(blockInventory, INGREDIENT_START + i, ingPos[i][0], ingPos[i][1]) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    // Items with no registry key are refused; otherwise the cure loader decides.
                    var loc = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                    return loc != null && SymptomCureLoader.INSTANCE.isKnownIngredient(loc);
                }

                @Override
                public void m_6654_() {
                    super.m_6654_();
                    MedicineTableMenu.this.m_6199_(blockInventory);
                }
            });
        }

        // Output — server-computed preview, cannot be placed into
        this.m_38897_(new Slot(resultContainer, 0, 134, 33) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // Consume one of each input; the base may leave a refund item behind.
                ItemStack refund = MedicineBases.refundFor(blockInventory.m_8020_(BASE_SLOT));
                blockInventory.m_7407_(BOTTLE_SLOT, 1);
                // All four ingredient slots are touched, so one item comes out of each filled one;
                // during duplication they are all empty.
                for (int i = INGREDIENT_START; i <= INGREDIENT_END; i++) {
                    blockInventory.m_7407_(i, 1);
                }
                blockInventory.m_7407_(BASE_SLOT, 1);
                // The refund goes into the base slot if that slot just emptied, else into the
                // player's inventory, and is dropped by the player if the inventory has no room.
                if (!refund.m_41619_()) {
                    if (blockInventory.m_8020_(BASE_SLOT).m_41619_()) {
                        blockInventory.m_6836_(BASE_SLOT, refund);
                    } else if (!player.m_150109_().m_36054_(refund)) {
                        player.m_36176_(refund, false);
                    }
                }
                // Recomputing lets leftover stacks produce the next preview at once, or clears the
                // output.
                MedicineTableMenu.this.m_6199_(blockInventory);
                super.m_142406_(player, stack);
            }
        });

        // Player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    /**
     * Only the server computes the result; broadcasting pushes it to the client's output slot.
     */
    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (player.m_9236_() instanceof ServerLevel level) {
            resultContainer.m_6836_(0, computeResult(level));
            this.m_38946_();
        }
    }

    /**
     * Checked both at placement and again at compute time, so switching duplication off while a
     * tonic sits in the slot makes the output empty.
     */
    private static boolean isDuplicatableTonic(ItemStack stack) {
        return DiseaseConfig.TONIC_DUPLICATION_ENABLED.get()
                && stack.m_41720_() instanceof TonicItem
                && TonicItem.getTargetDisease(stack) != null;
    }

    private ItemStack computeResult(ServerLevel level) {
        // Any tonic in the bottle slot takes the duplicate path; one that fails the duplication
        // check yields nothing rather than falling through to brewing.
        if (blockInventory.m_8020_(BOTTLE_SLOT).m_41720_() instanceof TonicItem) {
            return computeDuplicate(level, blockInventory.m_8020_(BOTTLE_SLOT));
        }
        ItemStack bottle = blockInventory.m_8020_(BOTTLE_SLOT);
        ItemStack base = blockInventory.m_8020_(BASE_SLOT);
        if (bottle.m_41619_() || base.m_41619_()) return ItemStack.f_41583_;

        var bottleId = ForgeRegistries.ITEMS.getKey(bottle.m_41720_());
        if (bottleId == null) return ItemStack.f_41583_;

        // Gather filled ingredient slots into an order-preserving list of item ids
        List<ResourceLocation> ingredientIds = new ArrayList<>(DiseaseConstants.CURE_INGREDIENT_COUNT);
        for (int i = INGREDIENT_START; i <= INGREDIENT_END; i++) {
            ItemStack s = blockInventory.m_8020_(i);
            // Empty slots are skipped but order is kept, e.g. slot 2 empty, 3 = A, 4 empty, 5 = B
            // gives [A, B].
            if (!s.m_41619_()) {
                var id = ForgeRegistries.ITEMS.getKey(s.m_41720_());
                // One unregistered ingredient aborts the whole preview.
                if (id == null) return ItemStack.f_41583_;
                ingredientIds.add(id);
            }
        }
        // A bottle and base alone make nothing; at least one ingredient is needed.
        if (ingredientIds.isEmpty()) return ItemStack.f_41583_;

        var data = DiseaseWorldData.getOrCreate(level);
        // The first disease whose tier matches the base, and whose recipe matches both the
        // ingredient list and the bottle id, wins.
        for (var disease : data.getAllDiseases()) {
            // The base must match the disease's tier and the inputs its cure recipe.
            if (MedicineBases.matches(base, disease.tier())
                    && disease.cureRecipe().matches(ingredientIds, bottleId)) {
                return TonicItem.forDisease(ModItems.TONIC.get(), disease.name());
            }
        }

        // No known recipe — brew a diseaseless tonic rather than refusing outright.
        return new ItemStack(ModItems.TONIC.get());
    }

    /** Duplicates a disease tonic using a base matching the disease's tier. */
    private ItemStack computeDuplicate(ServerLevel level, ItemStack tonic) {
        if (!isDuplicatableTonic(tonic)) return ItemStack.f_41583_;
        // Duplication requires empty ingredient slots.
        for (int i = INGREDIENT_START; i <= INGREDIENT_END; i++) {
            if (!blockInventory.m_8020_(i).m_41619_()) return ItemStack.f_41583_;
        }
        // A tonic naming a disease the world data no longer holds produces nothing.
        var disease = DiseaseWorldData.getOrCreate(level)
                .getDisease(TonicItem.getTargetDisease(tonic));
        if (disease == null) return ItemStack.f_41583_;
        if (!MedicineBases.matches(blockInventory.m_8020_(BASE_SLOT), disease.tier())) {
            return ItemStack.f_41583_;
        }
        ItemStack out = TonicItem.forDisease(ModItems.TONIC.get(), disease.name());
        // Capped by the stack limit: a configured output of 3 with a limit of 1 yields 1, and with
        // a limit of 16 yields 3.
        out.m_41764_(Math.min(DiseaseConfig.TONIC_DUPLICATION_OUTPUT.get(), out.m_41741_()));
        return out;
    }

    /**
     * Same transfer rules as the Discovery Table: the output goes to the inventory from the end,
     * and inventory items go into slots 0–5, filtered by each slot's placement check.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        if (index == OUTPUT_SLOT) {
            if (!this.m_38903_(stack, INV_START, HOTBAR_END + 1, true)) return ItemStack.f_41583_;
            // Lets the output slot account for the number of tonics actually moved.
            slot.m_40234_(stack, copy);
        } else if (index >= INV_START) {
            if (!this.m_38903_(stack, BOTTLE_SLOT, OUTPUT_SLOT, false)) return ItemStack.f_41583_;
        } else {
            if (!this.m_38903_(stack, INV_START, HOTBAR_END + 1, false)) return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        // Nothing moved, so the caller stops repeating the transfer.
        if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
        // For the output this consumes the inputs, places or drops the refund, and recomputes.
        slot.m_142406_(player, stack);
        return copy;
    }

    /**
     * Valid only while the block at the access position is still a Medicine Table and the player
     * stays close enough.
     */
    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(access, player, ModBlocks.MEDICINE_TABLE.get());
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Returns the six input stacks to the player on close; the output preview is not returned.
        // With the null access nothing happens.
        access.m_39292_((level, pos) -> this.m_150411_(player, blockInventory));
    }
}

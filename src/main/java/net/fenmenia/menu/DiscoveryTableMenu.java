/*
 * Runs the Discovery Table's three-slot menu. A filled syringe plus either a Knowledge Journal or
 * the configured book item produce a journal preview, which sits in a separate one-slot result
 * container. Whenever the table's contents change, the server rebuilds that preview from the
 * syringe's disease, stage and symptoms and from the world's disease data, then syncs it to the
 * client. The client never builds it. Taking the result removes one book, keeps the syringe and
 * recomputes the preview.
 */
package net.fenmenia.menu;

import java.util.ArrayList;
import java.util.List;

import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.init.ModBlocks;
import net.fenmenia.init.ModItems;
import net.fenmenia.init.ModMenuTypes;
import net.fenmenia.item.KnowledgeJournalItem;
import net.fenmenia.item.SyringeItem;
import net.fenmenia.util.NameUtil;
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
 * Server-side menu for the Discovery Table. Combines a filled Syringe with a
 * Knowledge Journal or the configured book item; the output slot previews a
 * Knowledge Journal describing the syringe's disease.
 */
public class DiscoveryTableMenu extends AbstractContainerMenu {
    /**
     * Slots 0–2 are the table, 3–29 the main inventory rows and 30–38 the hotbar. So 38 is the
     * last slot index, and HOTBAR_END + 1 serves as an exclusive end.
     */
    private static final int SYRINGE_SLOT = 0;
    private static final int BOOK_SLOT = 1;
    private static final int OUTPUT_SLOT = 2;
    private static final int INV_START = 3;
    private static final int HOTBAR_END = 38;

    private final Container blockInventory;
    /**
     * The output lives apart from blockInventory, so the preview is never one of the table's own
     * items.
     */
    private final SimpleContainer resultContainer = new SimpleContainer(1);
    private final Player player;
    private final ContainerLevelAccess access;

    /**
     * Client-side constructor: a fresh three-slot container and the null level access, so the
     * slots show only what the server syncs.
     */
    public DiscoveryTableMenu(int windowId, Inventory playerInv) {
        this(windowId, playerInv, new SimpleContainer(3), ContainerLevelAccess.f_39287_);
    }

    public DiscoveryTableMenu(int windowId, Inventory playerInv, Container blockInventory, ContainerLevelAccess access) {
        super(ModMenuTypes.DISCOVERY_TABLE.get(), windowId);
        this.blockInventory = blockInventory;
        this.player = playerInv.f_35978_;
        this.access = access;

        // Fails at once if the given container has fewer than three slots.
        m_38869_(blockInventory, 3);
        // Only a SimpleContainer can take a listener here; when one is attached, any change to the
        // table's items reruns the preview.
        if (blockInventory instanceof SimpleContainer simple) {
            simple.m_19164_(this::m_6199_);
        }

        // Syringe input — only accepts a filled syringe
        this.m_38897_(new Slot(blockInventory, SYRINGE_SLOT, 62, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return SyringeItem.isFilled(stack);
            }
        });

        // Knowledge Journal or configured book input
        this.m_38897_(new Slot(blockInventory, BOOK_SLOT, 44, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                if (stack.m_41720_() instanceof KnowledgeJournalItem) return true;
                // The config id is parsed on every placement check, so the current config value
                // always applies.
                var bookId = ResourceLocation.parse(DiseaseConfig.DISCOVERY_BOOK_ITEM.get());
                return bookId.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
            }
        });

        // Output — preview of the populated Knowledge Journal (server-derived)
        this.m_38897_(new Slot(resultContainer, 0, 116, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // Consume only the book. The Syringe is kept.
                blockInventory.m_7407_(BOOK_SLOT, 1);
                // Removing the book changes the table, and the change handler runs directly. If
                // more books remain in the stack, a fresh preview appears at once; with none left,
                // the output empties.
                DiscoveryTableMenu.this.m_6199_(blockInventory);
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
     * Recomputes the output only on the server and broadcasts it, so the client's output slot
     * mirrors the server's result.
     */
    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (player.m_9236_() instanceof ServerLevel level) {
            resultContainer.m_6836_(0, computeJournal(level));
            this.m_38946_();
        }
    }

    /**
     * Returns EMPTY unless the syringe is filled with a named disease and the book slot holds a
     * journal or the configured book. A journal's note pages carry over, while a plain book starts
     * with three blank note pages.
     */
    private ItemStack computeJournal(ServerLevel level) {
        ItemStack syringe = blockInventory.m_8020_(SYRINGE_SLOT);
        ItemStack book = blockInventory.m_8020_(BOOK_SLOT);

        if (!SyringeItem.isFilled(syringe)) return ItemStack.f_41583_;
        String diseaseId = SyringeItem.getDiseaseName(syringe);
        if (diseaseId == null) return ItemStack.f_41583_;

        boolean isJournal = book.m_41720_() instanceof KnowledgeJournalItem;
        boolean isVanilla = !isJournal
                && ResourceLocation.parse(DiseaseConfig.DISCOVERY_BOOK_ITEM.get())
                        .equals(ForgeRegistries.ITEMS.getKey(book.m_41720_()));
        if (!isJournal && !isVanilla) return ItemStack.f_41583_;

        // An existing journal must describe the same disease (no overwrite).
        if (isJournal) {
            // A blank journal (no disease name yet) is accepted. Names compare case-insensitively,
            // so "Flu" and "flu" count as the same disease.
            String existing = KnowledgeJournalItem.getDiseaseName(book);
            if (existing != null && !existing.equalsIgnoreCase(diseaseId)) return ItemStack.f_41583_;
        }

        // Locked pages are always rebuilt from the syringe and world data, so they replace
        // whatever an existing journal held.
        List<String> lockedPages = buildLockedPages(level, syringe, diseaseId);
        List<String> notePages = isJournal
                ? KnowledgeJournalItem.getNotePages(book)
                : new ArrayList<>(List.of("", "", ""));

        return KnowledgeJournalItem.build(ModItems.KNOWLEDGE_JOURNAL.get(), diseaseId, lockedPages, notePages);
    }

    /**
     * Builds the locked-pages list: a summary page for the disease and, if any
     * symptoms were identified, a page listing them.
     */
    private List<String> buildLockedPages(ServerLevel level, ItemStack syringe, String diseaseId) {
        String stage = SyringeItem.getStage(syringe);
        List<ResourceLocation> symptoms = SyringeItem.getSymptoms(syringe);

        var data = DiseaseWorldData.getOrCreate(level);
        // May be null when the world data holds no disease under this id; every use below falls
        // back to "unknown".
        var disease = data.getDisease(diseaseId);
        // Joins the distribution names in lower case, e.g. FOOD and AIRBORNE give
        // "food, airborne"; an unknown disease or an empty list gives "unknown".
        String spread = disease != null
                ? disease.distribution().stream()
                        .map(d -> d.name().toLowerCase())
                        .reduce((a, b) -> a + ", " + b)
                        .orElse("unknown")
                : "unknown";

        List<String> pages = new ArrayList<>();

        StringBuilder p0 = new StringBuilder();
        p0.append("Disease: ").append(diseaseId).append("\n");
        p0.append("Sample: ").append(stage).append("\n");
        p0.append("Severity: ").append(disease != null ? disease.tier().displayName() : "unknown").append("\n");
        // Both fractions are scaled by 100 and rounded, e.g. an infectivity of 0.355 becomes 35.5
        // and prints as 36%. These lines are left out for an unknown disease.
        if (disease != null) {
            // Display as %
            p0.append("Infectivity: ").append(Math.round(disease.infectivity() * 100)).append("%\n");
            p0.append("Resistance: ").append(Math.round(disease.resistance() * 100)).append("%\n");
        }
        p0.append("Spread: ").append(spread).append("\n");
        // Written even when the count is zero, in which case no second page follows.
        p0.append("Symptoms: ").append(symptoms.size()).append(" identified").append("\n\n");
        p0.append("Tip: to learn the cure, feed ingredients to an infected creature. "
                + "Hearts = recipe ingredient, sparkles = right symptom, smoke = wrong.");
        pages.add(p0.toString());

        if (!symptoms.isEmpty()) {
            StringBuilder symText = new StringBuilder("Symptoms observed:\n");
            for (ResourceLocation sym : symptoms) {
                // Each symptom id is turned into a display name by NameUtil.
                symText.append("- ").append(NameUtil.effectName(sym)).append("\n");
            }
            pages.add(symText.toString());
        }

        return pages;
    }

    /**
     * Shift-click transfer. Output goes into the inventory filled from the end, inventory items go
     * to the two input slots (whose placement checks filter them), and inputs go back to the
     * inventory. Returns EMPTY when nothing moved, which stops repeated transfers; otherwise it
     * returns a copy of the original stack.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        if (index == OUTPUT_SLOT) {
            if (!this.m_38903_(stack, INV_START, HOTBAR_END + 1, true)) return ItemStack.f_41583_;
            // Reports how many items actually moved, based on the difference between stack and
            // copy.
            slot.m_40234_(stack, copy);
        } else if (index >= INV_START) {
            if (!this.m_38903_(stack, SYRINGE_SLOT, OUTPUT_SLOT, false)) return ItemStack.f_41583_;
        } else {
            if (!this.m_38903_(stack, INV_START, HOTBAR_END + 1, false)) return ItemStack.f_41583_;
        }

        // An emptied slot is cleared outright; a partly moved one is only marked changed.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        // An unchanged count means nothing fit anywhere.
        if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
        // For the output slot this consumes one book and regenerates the preview.
        slot.m_142406_(player, stack);
        return copy;
    }

    /**
     * Stays open only while the block at the access position is still a Discovery Table and the
     * player remains close enough.
     */
    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(access, player, ModBlocks.DISCOVERY_TABLE.get());
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Gives the table's items back to the player on close; with the null access of the client
        // constructor, the lambda never runs.
        access.m_39292_((level, pos) -> this.m_150411_(player, blockInventory));
    }
}

/*
 * Server-and-client menu for a study table with two slots, one for a filled syringe and one for a
 * knowledge journal, above the player's 36 inventory slots. Whenever the table's contents change
 * on the server, updateJournal reads the syringe's disease, stage and symptoms. buildStudyPages
 * turns those, the world's disease record and the symptom cure pools into page text. The journal
 * is then replaced by one holding those locked pages and its old note pages. The client screen
 * reads the same two slots through getJournalStatus, getSymptomLines and getStage. The table's
 * Container indexes 0 and 1 are also menu slot indexes 0 and 1.
 */
package net.fenmenia.menu;

import java.util.ArrayList;
import java.util.List;

import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.data.SymptomCureLoader;
import net.fenmenia.init.ModBlocks;
import net.fenmenia.init.ModItems;
import net.fenmenia.init.ModMenuTypes;
import net.fenmenia.item.KnowledgeJournalItem;
import net.fenmenia.item.SyringeItem;
import net.fenmenia.util.MedicineBases;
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

public class StudyTableMenu extends AbstractContainerMenu {

    /**
     * Menu slot indexes: 0 and 1 are the table, and 2 to 37 are the player's slots in the order
     * they are added in the constructor. INV_END is exclusive, matching the range bounds passed to
     * m_38903_ in m_7648_.
     */
    private static final int SYRINGE_SLOT = 0;
    private static final int JOURNAL_SLOT = 1;
    private static final int INV_START    = 2;
    private static final int INV_END      = 38;

    /**
     * Values returned by getJournalStatus for the screen to display.
     */
    public static final int STATUS_NONE     = 0;
    public static final int STATUS_MISMATCH = 1;
    public static final int STATUS_UPDATED  = 2;

    private final Container blockInventory;
    private final Player player;
    private final ContainerLevelAccess access;

    /** Client-side constructor — creates an empty container to satisfy the Slot system. */
    public StudyTableMenu(int windowId, Inventory playerInv) {
        // The container size 2 matches the two table slots, SYRINGE_SLOT and JOURNAL_SLOT.
        this(windowId, playerInv, new SimpleContainer(2), ContainerLevelAccess.f_39287_);
    }

    /** Server-side constructor — uses the real TileEntity inventory. */
    public StudyTableMenu(int windowId, Inventory playerInv, Container blockInventory, ContainerLevelAccess access) {
        super(ModMenuTypes.STUDY_TABLE.get(), windowId);
        this.blockInventory = blockInventory;
        this.player = playerInv.f_35978_;
        this.access = access;

        m_38869_(blockInventory, 2);

        // React to slot changes so the journal updates passively
        if (blockInventory instanceof SimpleContainer sc) {
            sc.m_19164_(this::m_6199_);
        }

        m_38897_(new Slot(blockInventory, SYRINGE_SLOT, 62, 18) {
            // Only a filled syringe may be placed here; shift-click in m_7648_ applies the same
            // test.
            @Override public boolean m_5857_(ItemStack s) { return SyringeItem.isFilled(s); }
        });

        m_38897_(new Slot(blockInventory, JOURNAL_SLOT, 98, 18) {
            @Override public boolean m_5857_(ItemStack s) { return s.m_41720_() instanceof KnowledgeJournalItem; }
        });

        // Player main inventory uses inventory indexes 9 to 35 in a 3-row, 18-pixel grid; for
        // example row 1, col 4 is index 22 at x 80, y 102. These become menu slots 2 to 28.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));

        // Hotbar uses inventory indexes 0 to 8 on one row at y 142, becoming menu slots 29 to 37.
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    // -------------------------------------------------------------------------
    // Journal sync — runs on every slot change
    // -------------------------------------------------------------------------

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        // Only a server level rewrites the journal; on the client this override does nothing
        // beyond the superclass call.
        if (player.m_9236_() instanceof ServerLevel sl) {
            updateJournal(sl);
            m_38946_();
        }
    }

    /**
     * Leaves the journal untouched when the syringe is not filled, the journal slot holds
     * something else, the syringe has no disease name, or the journal already names another
     * disease (compared ignoring case). A journal with no disease name takes on the syringe's
     * disease.
     */
    private void updateJournal(ServerLevel level) {
        ItemStack syringe = blockInventory.m_8020_(SYRINGE_SLOT);
        ItemStack journal = blockInventory.m_8020_(JOURNAL_SLOT);
        if (!SyringeItem.isFilled(syringe)) return;
        if (!(journal.m_41720_() instanceof KnowledgeJournalItem)) return;
        String diseaseName = SyringeItem.getDiseaseName(syringe);
        if (diseaseName == null) return;
        String journalDisease = KnowledgeJournalItem.getDiseaseName(journal);
        if (journalDisease != null && !journalDisease.equalsIgnoreCase(diseaseName)) return;
        List<String> newLocked = buildStudyPages(level, syringe, diseaseName);
        // Skips the write when the locked pages are already identical. Setting the slot below
        // changes the container again and re-enters this method through the listener, so this
        // check is what ends that cycle.
        if (newLocked.equals(KnowledgeJournalItem.getLockedPages(journal))) return;
        // Player-written note pages carry over unchanged; only the locked pages are regenerated.
        List<String> notes = KnowledgeJournalItem.getNotePages(journal);
        ItemStack updated = KnowledgeJournalItem.build(ModItems.KNOWLEDGE_JOURNAL.get(), diseaseName, newLocked, notes);
        // Copies the old stack count onto the rebuilt journal.
        updated.m_41764_(journal.m_41613_());
        blockInventory.m_6836_(JOURNAL_SLOT, updated);
    }

    // -------------------------------------------------------------------------
    // Page builder
    // Page 1 — disease stats + learn hint
    // Page 2 — base this tier requires (omitted if disease unknown)
    // Then — one page per symptom: the effect and its cure pool
    // -------------------------------------------------------------------------

    private List<String> buildStudyPages(ServerLevel level, ItemStack syringe, String diseaseName) {
        String stage = SyringeItem.getStage(syringe);
        List<ResourceLocation> symptoms = SyringeItem.getSymptoms(syringe);

        // The world record may be null. In that case severity and spread read "unknown", and the
        // infectivity, resistance and base-page sections are left out.
        Disease disease = DiseaseWorldData.getOrCreate(level).getDisease(diseaseName);
        // Joins distribution entries lower-cased with commas; for example, entries named AIR and
        // WATER give "air, water". An empty distribution also yields "unknown".
        String spread = disease != null
                ? disease.distribution().stream()
                    .map(d -> d.name().toLowerCase())
                    .reduce((a, b) -> a + ", " + b).orElse("unknown")
                : "unknown";

        List<String> pages = new ArrayList<>();

        // Page 1: disease stats
        StringBuilder p1 = new StringBuilder();
        p1.append("Disease: ").append(diseaseName).append("\n");
        p1.append("Sample: ").append(stage).append("\n");
        p1.append("Severity: ").append(disease != null ? disease.tier().displayName() : "unknown").append("\n");
        if (disease != null) {
            // Fractions become rounded percentages; for example, 0.347 gives 35%.
            p1.append("Infectivity: ").append(Math.round(disease.infectivity() * 100)).append("%\n");
            p1.append("Resistance: ").append(Math.round(disease.resistance() * 100)).append("%\n");
        }
        p1.append("Spread: ").append(spread).append("\n");
        p1.append("Symptoms: ").append(symptoms.size()).append("\n\n");
        p1.append("Tip: to learn the cure, feed ingredients to an infected creature. "
                + "Hearts = recipe ingredient, sparkles = right symptom, smoke = wrong.");
        pages.add(p1.toString());

        // Page 2: medicine base this tier requires
        if (disease != null) {
            StringBuilder bp = new StringBuilder();
            bp.append("Medicine base:\n");
            bp.append(MedicineBases.baseLabel(disease.tier())).append("\n\n");
            bp.append("The base required for\n").append(disease.tier().displayName()).append(" diseases.\n\n");
            bp.append("Combine the base with a finished tonic in the Medicine Table to duplicate the tonic.");
            pages.add(bp.toString());
        }

        // One page per symptom
        for (ResourceLocation sym : symptoms) {
            List<ResourceLocation> pool = SymptomCureLoader.INSTANCE.getCurePool(sym);

            StringBuilder sp = new StringBuilder();
            sp.append("Symptom:\n").append(NameUtil.effectName(sym)).append("\n\n");
            sp.append("Cure ingredients:\n");
            // An empty cure pool shows as "(unknown)" rather than a blank line.
            if (pool.isEmpty()) {
                sp.append("(unknown)");
            } else {
                sp.append(pool.stream().map(NameUtil::itemName).reduce((a, b) -> a + ", " + b).orElse(""));
            }
            pages.add(sp.toString());
        }

        return pages;
    }

    // -------------------------------------------------------------------------
    // Accessors for the client screen
    // -------------------------------------------------------------------------

    public int getJournalStatus() {
        // Checks run in this order. No journal or no filled syringe gives NONE. MISMATCH needs
        // both disease names present and differing ignoring case. Every other case, including a
        // missing name on either side, reports UPDATED.
        ItemStack syringe = blockInventory.m_8020_(SYRINGE_SLOT);
        ItemStack journal = blockInventory.m_8020_(JOURNAL_SLOT);
        if (!(journal.m_41720_() instanceof KnowledgeJournalItem)) return STATUS_NONE;
        if (!SyringeItem.isFilled(syringe)) return STATUS_NONE;
        String d  = SyringeItem.getDiseaseName(syringe);
        String jd = KnowledgeJournalItem.getDiseaseName(journal);
        if (d != null && jd != null && !jd.equalsIgnoreCase(d)) return STATUS_MISMATCH;
        return STATUS_UPDATED;
    }

    /**
     * Returns one {effect name, cure list} pair per symptom, with "?" for an empty pool. A latent
     * sample instead returns a single pair of STAGE_LATENT and an empty string. An unfilled
     * syringe or no symptoms gives an empty immutable list.
     */
    public List<String[]> getSymptomLines() {
        ItemStack syringe = blockInventory.m_8020_(SYRINGE_SLOT);
        if (!SyringeItem.isFilled(syringe)) return List.of();
        String stage = SyringeItem.getStage(syringe);
        if (SyringeItem.STAGE_LATENT.equals(stage)) {
            List<String[]> r = new ArrayList<>();
            r.add(new String[]{SyringeItem.STAGE_LATENT, ""});
            return r;
        }
        List<ResourceLocation> symptoms = SyringeItem.getSymptoms(syringe);
        if (symptoms.isEmpty()) return List.of();

        List<String[]> lines = new ArrayList<>();
        for (ResourceLocation sym : symptoms) {
            List<ResourceLocation> pool = SymptomCureLoader.INSTANCE.getCurePool(sym);
            String poolStr;
            if (pool.isEmpty()) {
                poolStr = "?";
            } else {
                List<String> names = pool.stream().map(NameUtil::itemName).toList();
                poolStr = String.join(", ", names);
            }
            lines.add(new String[]{NameUtil.effectName(sym), poolStr});
        }
        return lines;
    }

    public String getStage() {
        ItemStack syringe = blockInventory.m_8020_(SYRINGE_SLOT);
        // Empty string when the syringe slot holds no filled syringe.
        return SyringeItem.isFilled(syringe) ? SyringeItem.getStage(syringe) : "";
    }

    // -------------------------------------------------------------------------
    // Shift-click
    // -------------------------------------------------------------------------

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Shift-click routing: items leaving the table go to menu slots 2 to 37. From the player
        // side, a filled syringe may go only to slot 0 and a journal only to slot 1, and anything
        // else is refused with an empty stack.
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        if (index == SYRINGE_SLOT || index == JOURNAL_SLOT) {
            if (!m_38903_(stack, INV_START, INV_END, false)) return ItemStack.f_41583_;
        } else if (SyringeItem.isFilled(stack)) {
            if (!m_38903_(stack, SYRINGE_SLOT, JOURNAL_SLOT, false)) return ItemStack.f_41583_;
        } else if (stack.m_41720_() instanceof KnowledgeJournalItem) {
            if (!m_38903_(stack, JOURNAL_SLOT, JOURNAL_SLOT + 1, false)) return ItemStack.f_41583_;
        } else {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        // An empty result marks that nothing moved; otherwise the copy taken before the move is
        // returned.
        if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return AbstractContainerMenu.m_38889_(access, player, ModBlocks.STUDY_TABLE.get());
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // On close, m_150411_ is called for the closing player with the table's container, routed
        // through access.
        access.m_39292_((level, pos) -> m_150411_(player, blockInventory));
    }
}

/*
 * Registers the admin /disease command tree on Forge's command-registration event. Each literal
 * branch is built by its own method and run by a matching handler, and every handler loads the
 * DiseaseWorldData for the command source's level. Create commands generate a random disease
 * through CureGenerator and post a DiseaseCreatedEvent. Edit commands build a new immutable
 * Disease with one field changed, re-derive its tier and terminal symptom through
 * SeverityClassifier, then replace it by name and broadcast the whole list in a
 * SyncDiseaseListPacket. Suggestion providers read the same world data to offer names and symptom
 * ids, and shared helpers give all output the same colours.
 */
package net.fenmenia.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fenmenia.api.event.DiseaseCreatedEvent;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.data.CureGenerator;
import net.fenmenia.data.CureRecipe;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.data.DistributionType;
import net.fenmenia.data.SeverityClassifier;
import net.fenmenia.data.SeverityTier;
import net.fenmenia.data.TerminalSymptom;
import net.fenmenia.data.TransmissionType;
import net.fenmenia.network.PacketHandler;
import net.fenmenia.network.SyncDiseaseListPacket;
import net.fenmenia.util.DiseaseHelper;
import net.fenmenia.util.NameUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Admin command registration for the disease system.
 *
 * <h3>Discoverable command tree (via suggestions)</h3>
 * Disease names are offered as tab-suggestions:
 * <ul>
 *   <li>{@code /disease random [name]}      create a random disease (optionally named)</li>
 *   <li>{@code /disease set "&lt;name&gt;"}  open the guided editor (live current values shown)</li>
 *   <li>{@code /disease symptom "&lt;name&gt;" add}  pick a symptom to add</li>
 *   <li>{@code /disease symptom "&lt;name&gt;" remove}  pick a symptom to remove</li>
 *   <li>{@code /disease infect} / {@code /disease cure}  pick targets (+ a disease for infect)</li>
 *   <li>{@code /disease list}, {@code /disease info <name>}, {@code /disease remove <name>}</li>
 * </ul>
 * In {@code set} and {@code symptom}, multi-word names must be quoted (e.g. {@code "Shadow Fever"});
 * the suggestion providers there insert quoted names automatically when needed.
 *
 * <p>All commands except {@code list} and {@code info} require permission level 2 (op). Changes
 * persist via {@link DiseaseWorldData}; edits and removals also sync the disease list to all clients.</p>
 */
@Mod.EventBusSubscriber(modid = "fenmenia", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DiseaseCommands {

    /**
     * The class holds only static registration and handler methods, so the private constructor
     * keeps it from being instantiated.
     */
    private DiseaseCommands() {}

    // ── Suggestion providers ──────────────────────────────────

    /** Existing disease names (raw, for arguments that accept unquoted greedy names). */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_DISEASES = (ctx, builder) -> {
        // Names are read from the world data each time suggestions are requested, so diseases
        // created or removed since registration show up at once. The arguments that use this
        // provider are greedy strings, which take the rest of the line, so names with spaces need
        // no quoting.
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(ctx.getSource().m_81372_());
        data.getAllDiseases().forEach(d -> builder.suggest(d.name()));
        return builder.buildFuture();
    };

    /** Existing disease names, quoted when they aren't a single plain word (for the {@code set}/{@code symptom}
     *  name arguments, which are quoted strings). */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_DISEASES_QUOTED = (ctx, builder) -> {
        // This provider pairs with StringArgumentType.string(), which reads either one unquoted
        // word or a quoted string. Without quotes, a name like Shadow Fever would be read as just
        // Shadow, and the rest would fail to parse as a sub-command.
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(ctx.getSource().m_81372_());
        data.getAllDiseases().forEach(d -> builder.suggest(quoteIfNeeded(d.name())));
        return builder.buildFuture();
    };

    /** Configured symptom roster, minus symptoms already on the named disease. */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_AVAILABLE_EFFECTS = (ctx, builder) -> {
        // When the name argument doesn't resolve to a disease, this set is empty, so every valid
        // configured effect is offered.
        Set<String> existing = currentSymptomIds(ctx);
        for (String id : DiseaseConfig.AVAILABLE_EFFECTS.get()) {
            // Skip ids that don't parse or aren't registered mob effects, and ones already on the disease.
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            if (rl != null
                    && ForgeRegistries.MOB_EFFECTS.containsKey(rl)
                    && !existing.contains(id)) {
                builder.suggest(id);
            }
        }
        return builder.buildFuture();
    };

    /** The target disease's current symptoms (for removal). */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_DISEASE_SYMPTOMS = (ctx, builder) -> {
        // Offers ids in the same string form that ResourceLocationArgument parses back in the
        // remove branch.
        for (String id : currentSymptomIds(ctx)) builder.suggest(id);
        return builder.buildFuture();
    };

    /** Symptom ids currently on the referenced disease (empty if it doesn't exist). */
    private static Set<String> currentSymptomIds(CommandContext<CommandSourceStack> ctx) {
        // Brigadier's getString throws IllegalArgumentException when the context has no argument
        // named "name", which the catch below turns into an empty result.
        try {
            String name = StringArgumentType.getString(ctx, "name");
            Disease d = DiseaseWorldData.getOrCreate(ctx.getSource().m_81372_()).getDisease(name);
            if (d != null) {
                // Converts each symptom to its string form so callers can compare it directly with
                // raw config ids.
                Set<String> out = new HashSet<>();
                for (ResourceLocation rl : d.symptoms()) out.add(rl.toString());
                return out;
            }
        } catch (IllegalArgumentException ignored) {
            // Argument not present in this context.
        }
        // Returns an immutable empty set; both callers only read from it.
        return Set.of();
    }

    /** Terminal-complication keywords for {@code /disease set "&lt;name&gt;" terminal}. */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_COMPLICATIONS = (ctx, builder) -> {
        // Offers every TerminalSymptom constant by its exact enum name, which is the form
        // editTerminal hands to TerminalSymptom.parse.
        for (TerminalSymptom t : TerminalSymptom.values()) {
            builder.suggest(t.name());
        }
        return builder.buildFuture();
    };

    // ── Registration ──────────────────────────────────────────

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Registers the whole tree built by root each time the registration event fires.
        event.getDispatcher().register(root());
    }

    private static LiteralArgumentBuilder<CommandSourceStack> root() {
        // The root literal has neither executes nor requires. A bare /disease therefore runs
        // nothing, and permission checks live on each sub-branch. The list and info branches have
        // no check, so any source can use them.
        return Commands.m_82127_("disease")
                .then(randomCmd())   // /disease random [name]
                .then(createCmd())   // /disease create <name>     (alias of random, with name)
                .then(setCmd())      // /disease set "<name>" [stage1|stage2|stage3] [value]
                .then(symptomCmd()) // /disease symptom "<name>" list|add|remove [effect]
                .then(infectCmd())   // /disease infect <targets> <disease>
                .then(cureCmd())     // /disease cure <targets>
                .then(listCmd())     // /disease list
                .then(infoCmd())     // /disease info <name>
                .then(removeCmd());  // /disease remove <name>
    }

    // ── /disease random [name] ────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> randomCmd() {
        // Two ways to run this: with no argument the name passed on is null, so executeRandom
        // generates one; with an argument, the rest of the line becomes the name.
        return Commands.m_82127_("random")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> executeRandom(ctx.getSource(), null))
                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                        .executes(ctx -> executeRandom(ctx.getSource(),
                                StringArgumentType.getString(ctx, "name"))));
    }

    /**
     * Resolves a name, refuses duplicates, generates and stores the disease, posts the creation
     * event, then reports the result. It returns 1 on success and 0 on refusal, which Brigadier
     * uses as the command result.
     */
    private static int executeRandom(CommandSourceStack src, String nameOverride) {
        ServerLevel level = src.m_81372_();
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);

        // Resolve the name: explicit (validated unique) or a fresh combinator name.
        String name = (nameOverride != null && !nameOverride.isBlank())
                ? nameOverride
                : pickUniqueName(data, level);

        // The duplicate check covers generated names too, because the fallback in pickUniqueName
        // is not checked again for uniqueness.
        if (data.hasDisease(name)) {
            src.m_81352_(Component.m_237113_("A disease named \"" + name + "\" already exists.")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }

        // The random disease is drawn from the level's f_46441_, so its stats, symptoms and cure
        // are not chosen here.
        Disease disease = CureGenerator.generateRandomDisease(level.f_46441_, name);
        data.addDisease(disease);
        // The event is posted only after the disease has been stored. Unlike the edit paths,
        // creation sends no SyncDiseaseListPacket here.
        MinecraftForge.EVENT_BUS.post(new DiseaseCreatedEvent(level, disease));

        // The summary reuses pct for the fractions, so an infectivity of 0.45 shows as 45%.
        src.m_288197_(() -> Component.m_237113_("").m_7220_(label("Created disease: "))
                .m_7220_(highlight(name))
                .m_7220_(Component.m_237113_(" | " + disease.tier().displayName()
                        + " | infectivity " + pct(disease.infectivity())
                        + " | resistance " + pct(disease.resistance())
                        + " | " + disease.symptoms().size() + " symptom(s)")
                        .m_130940_(ChatFormatting.GRAY)), true);
        return 1;
    }

    // ── /disease set  (guided editor) ─────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> createCmd() {
        // Alias of `random` that accepts an explicit name only.
        return Commands.m_82127_("create")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                        .executes(ctx -> executeRandom(ctx.getSource(),
                                StringArgumentType.getString(ctx, "name"))));
    }

    /**
     * Build-your-own disease editor. Naming the disease alone shows a usage + current-values summary;
     * each editable parameter is then a nested branch. Infectivity and resistance are limited to
     * {@code 0.0–1.0}, and stage, infectivity, resistance and vector edits re-classify severity and
     * terminal symptom (via {@link #rebuild}).
     */
    private static LiteralArgumentBuilder<CommandSourceStack> setCmd() {
        // The name is a quoted-or-single-word string, so multi-word names must be quoted.
        // Infectivity and resistance are bounded to 0–1 at parse time, so editScalar never sees a
        // value such as 1.5: Brigadier rejects it before any handler runs.
        return Commands.m_82127_("set")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("name", StringArgumentType.string())
                        .suggests(SUGGEST_DISEASES_QUOTED)
                        // No sub-option → show usage + current values, change nothing.
                        .executes(ctx -> setUsage(ctx.getSource(), StringArgumentType.getString(ctx, "name")))
                        .then(stageBranch("stage1"))
                        .then(stageBranch("stage2"))
                        .then(stageBranch("stage3"))
                        .then(Commands.m_82127_("infectivity")
                                .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes(ctx -> editScalar(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"),
                                                "infectivity", FloatArgumentType.getFloat(ctx, "value")))))
                        .then(Commands.m_82127_("resistance")
                                .then(Commands.m_82129_("value", FloatArgumentType.floatArg(0f, 1f))
                                        .executes(ctx -> editScalar(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"),
                                                "resistance", FloatArgumentType.getFloat(ctx, "value")))))
                        .then(Commands.m_82127_("vector")
                                .then(vectorBranch("food"))
                                .then(vectorBranch("airborne"))
                                .then(vectorBranch("contact"))
                                .then(vectorBranch("death")))
                        .then(Commands.m_82127_("terminal")
                                .then(Commands.m_82129_("complication", StringArgumentType.word())
                                        .suggests(SUGGEST_COMPLICATIONS)
                                        .executes(ctx -> editTerminal(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"),
                                                StringArgumentType.getString(ctx, "complication"))))));
    }

    /** A {@code <stage>} branch that sets the stage's duration in ticks. */
    private static LiteralArgumentBuilder<CommandSourceStack> stageBranch(String stage) {
        // integer(0) rejects negative durations but sets no upper bound. The stage literal is
        // captured in the lambda and becomes the prop key that editScalar switches on.
        return Commands.m_82127_(stage)
                        .then(Commands.m_82129_("ticks", IntegerArgumentType.integer(0))
                                .executes(ctx -> editScalar(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name"),
                                        stage, IntegerArgumentType.getInteger(ctx, "ticks"))));
    }

    /** A {@code <vector>} branch that shows whether the vector is currently on, or enables/disables it. */
    private static LiteralArgumentBuilder<CommandSourceStack> vectorBranch(String vector) {
        // Without a boolean argument the branch only reports the vector's state. With one, it
        // toggles the vector through editVector.
        return Commands.m_82127_(vector)
                .executes(ctx -> vectorState(ctx.getSource(),
                        StringArgumentType.getString(ctx, "name"), vector))
                .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                        .executes(ctx -> editVector(ctx.getSource(),
                                StringArgumentType.getString(ctx, "name"),
                                vector, BoolArgumentType.getBool(ctx, "enabled"))));
    }

    /** Usage + current-values summary when {@code /disease set "<name>"} is run without an option. */
    private static int setUsage(CommandSourceStack src, String name) {
        // Prints the current values in the same order as the editable branches, then three usage
        // lines. It changes nothing.
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(src.m_81372_());
        Disease d = data.getDisease(name);
        // An unknown name returns 0 before any other output is produced.
        if (d == null) { unknownDisease(src, name); return 0; }

        src.m_288197_(() -> label("Edit ").m_7220_(highlight(name)).m_7220_(label(":")), false);
        row(src, "stage1 (latent)", d.stage1Ticks() + " ticks");
        row(src, "stage2", d.stage2Ticks() + " ticks");
        row(src, "stage3", d.stage3Ticks() + " ticks");
        // Stage 4 has no tick field on Disease, so its row is fixed text.
        row(src, "stage4 (active)", "until cured");
        row(src, "infectivity", pct(d.infectivity()));
        row(src, "resistance", pct(d.resistance()));
        row(src, "vectors", distributionString(d));
        row(src, "terminal", d.terminalSymptom().isActive() ? d.terminalSymptom().displayName() : "none");
        src.m_288197_(() -> Component.m_237113_("Usage: /disease set \"" + name
                + "\" <stage1|stage2|stage3|infectivity|resistance> <value>")
                .m_130940_(ChatFormatting.DARK_GRAY), false);
        src.m_288197_(() -> Component.m_237113_("       /disease set \"" + name
                + "\" vector <food|airborne|contact|death> <true|false>")
                .m_130940_(ChatFormatting.DARK_GRAY), false);
        src.m_288197_(() -> Component.m_237113_("       /disease set \"" + name
                + "\" terminal <ORGAN_FAILURE|CARDIAC_ARREST|WASTING|PULMONARY_FAILURE|TERMINAL_SHEDDING|NONE>")
                .m_130940_(ChatFormatting.DARK_GRAY), false);
        return 1;
    }

    /** Reports whether a vector is currently on for the disease. */
    private static int vectorState(CommandSourceStack src, String name, String vector) {
        Disease d = DiseaseWorldData.getOrCreate(src.m_81372_()).getDisease(name);
        if (d == null) { unknownDisease(src, name); return 0; }
        DistributionType type = parseVector(vector);
        // vectorBranch is only ever called with the four literals that parseVector maps, but a
        // null type would simply report the vector as off.
        boolean on = type != null && d.distribution().contains(type);
        src.m_288197_(() -> label("Vector ").m_7220_(highlight(vector))
                .m_7220_(label(" is currently ")).m_7220_(highlight(on ? "ON" : "OFF"))
                .m_7220_(Component.m_237113_("  \u2014 add true/false to change").m_130940_(ChatFormatting.DARK_GRAY)), false);
        return 1;
    }

    /**
     * Maps a branch literal to its DistributionType and returns null for any other text, so
     * callers must check for null.
     */
    private static DistributionType parseVector(String vector) {
        return switch (vector) {
            case "food" -> DistributionType.FOOD;
            case "airborne" -> DistributionType.AIRBORNE;
            case "contact" -> DistributionType.CONTACT;
            case "death" -> DistributionType.DEATH;
            default -> null;
        };
    }

    /** Applies a scalar property edit (a stage's ticks, or an infectivity/resistance fraction). */
    private static int editScalar(CommandSourceStack src, String name, String prop, Number value) {
        // Takes a Number so that integer tick counts and float fractions share one method. The
        // prop string picks the field, and its value is read with intValue or floatValue to suit
        // that field.
        ServerLevel level = src.m_81372_();
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);
        Disease d = data.getDisease(name);
        if (d == null) { unknownDisease(src, name); return 0; }

        // Rebuild with the single changed field; everything else copied from the original.
        Disease updated = switch (prop) {
            // Each case copies every field from the original except the one named. For example,
            // "stage2" with 1200 keeps stages 1 and 3, the stats, vectors, symptoms and cure
            // recipe, and rebuild then re-derives the tier and terminal symptom.
            case "stage1" -> rebuild(d, value.intValue(), d.stage2Ticks(), d.stage3Ticks(),
                    d.infectivity(), d.resistance(), d.distribution(), d.symptoms(), d.cureRecipe());
            case "stage2" -> rebuild(d, d.stage1Ticks(), value.intValue(), d.stage3Ticks(),
                    d.infectivity(), d.resistance(), d.distribution(), d.symptoms(), d.cureRecipe());
            case "stage3" -> rebuild(d, d.stage1Ticks(), d.stage2Ticks(), value.intValue(),
                    d.infectivity(), d.resistance(), d.distribution(), d.symptoms(), d.cureRecipe());
            case "infectivity" -> rebuild(d, d.stage1Ticks(), d.stage2Ticks(), d.stage3Ticks(),
                    value.floatValue(), d.resistance(), d.distribution(), d.symptoms(), d.cureRecipe());
            case "resistance" -> rebuild(d, d.stage1Ticks(), d.stage2Ticks(), d.stage3Ticks(),
                    d.infectivity(), value.floatValue(), d.distribution(), d.symptoms(), d.cureRecipe());
            // An unrecognised prop returns the disease unchanged, but it is still persisted and
            // reported. The command tree only passes the five handled keys.
            default -> d;
        };
        persist(data, updated);
        // The value is echoed through toString, so fractions appear raw (for example 0.5), not as
        // percentages.
        src.m_288197_(() -> label("Set ").m_7220_(highlight(name))
                .m_7220_(label(" " + prop + " = ")).m_7220_(highlight(value.toString())), true);
        return 1;
    }

    /** Forces the disease's terminal-symptom complication, or {@code NONE} to remove it. */
    private static int editTerminal(CommandSourceStack src, String name, String value) {
        ServerLevel level = src.m_81372_();
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);
        Disease d = data.getDisease(name);
        if (d == null) { unknownDisease(src, name); return 0; }
        // Parses with a null default so unrecognised text can be told apart from a valid choice. A
        // parsed NONE is inactive, so it reports "none" below.
        TerminalSymptom chosen = TerminalSymptom.parse(value, null);
        if (chosen == null) {
            src.m_81352_(Component.m_237113_("Unknown complication: " + value
                    + "  (ORGAN_FAILURE, CARDIAC_ARREST, WASTING, PULMONARY_FAILURE, TERMINAL_SHEDDING, NONE)")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }
        // Construct directly so the chosen terminal isn't re-derived by rebuild.
        Disease updated = new Disease(d.name(), d.stage1Ticks(), d.stage2Ticks(), d.stage3Ticks(),
                d.infectivity(), d.resistance(), d.distribution(), d.symptoms(),
                d.cureRecipe(), d.tier(), chosen);
        // The stored tier is kept as is. Any later stage, stat, vector or symptom edit goes
        // through rebuild, which calls assignTerminal again and replaces this forced choice.
        persist(data, updated);
        src.m_288197_(() -> label("Set ").m_7220_(highlight(name))
                .m_7220_(label(" terminal = "))
                .m_7220_(highlight(chosen.isActive() ? chosen.displayName() : "none")), true);
        return 1;
    }

    /** Enables or disables a single transmission vector. */
    private static int editVector(CommandSourceStack src, String name, String vector, boolean enabled) {
        // Toggles one vector on a copy of the distribution set and refuses to leave it empty. The
        // tier and terminal symptom are then re-derived, because the vector set is one of
        // rebuild's inputs.
        ServerLevel level = src.m_81372_();
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);
        Disease d = data.getDisease(name);
        if (d == null) { unknownDisease(src, name); return 0; }
        DistributionType type = parseVector(vector);
        // This returns 0 with no message, because the four branch literals always parse.
        if (type == null) return 0;

        EnumSet<DistributionType> dist = EnumSet.copyOf(d.distribution());
        // Enabling a vector that is already on, or disabling one that is off, leaves the set
        // unchanged, but the disease is still rebuilt, persisted and reported.
        if (enabled) dist.add(type); else dist.remove(type);
        // For example, a disease with only AIRBORNE given "airborne false" would have no vectors,
        // so the edit is refused and nothing is persisted.
        if (dist.isEmpty()) {
            src.m_81352_(Component.m_237113_("A disease must keep at least one transmission vector.")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }

        Disease updated = rebuild(d, d.stage1Ticks(), d.stage2Ticks(), d.stage3Ticks(),
                d.infectivity(), d.resistance(), dist, d.symptoms(), d.cureRecipe());
        persist(data, updated);
        src.m_288197_(() -> label("Vector ").m_7220_(highlight(vector))
                .m_7220_(label(enabled ? " enabled on " : " disabled on "))
                .m_7220_(highlight(name)), true);
        return 1;
    }

    // ── /disease symptom ──────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> symptomCmd() {
        // The op requirement on this literal also covers the read-only list branch. list, add and
        // remove each read the name argument from the enclosing node.
        return Commands.m_82127_("symptom")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("name", StringArgumentType.string())
                        .suggests(SUGGEST_DISEASES_QUOTED)
                        // list → the disease's current symptoms.
                        .then(Commands.m_82127_("list")
                                .executes(ctx -> symptomList(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "name"))))
                        .then(Commands.m_82127_("add")
                                .then(Commands.m_82129_("effect", ResourceLocationArgument.m_106984_())
                                        .suggests(SUGGEST_AVAILABLE_EFFECTS)
                                        .executes(ctx -> symptomEdit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"),
                                                ResourceLocationArgument.m_107011_(ctx, "effect"), true))))
                        .then(Commands.m_82127_("remove")
                                .then(Commands.m_82129_("effect", ResourceLocationArgument.m_106984_())
                                        .suggests(SUGGEST_DISEASE_SYMPTOMS)
                                        .executes(ctx -> symptomEdit(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "name"),
                                                ResourceLocationArgument.m_107011_(ctx, "effect"), false)))));
    }

    /**
     * Adding checks the effect twice: it must be a registered mob effect, and it must be on the
     * configured roster. The edit is applied to a copy of the symptom list, and the disease is
     * persisted only if the result is valid.
     */
    private static int symptomEdit(CommandSourceStack src, String name, ResourceLocation effect, boolean add) {
        ServerLevel level = src.m_81372_();
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);
        Disease d = data.getDisease(name);
        if (d == null) { unknownDisease(src, name); return 0; }

        if (add) {
            // The registry check comes first, so an effect that doesn't exist gets a different
            // error from one that exists but is not on the roster.
            if (!ForgeRegistries.MOB_EFFECTS.containsKey(effect)) {
                src.m_81352_(Component.m_237113_("Unknown mob effect: " + effect)
                        .m_130940_(ChatFormatting.RED));
                return 0;
            }
            // Only effects on the configured available roster can be a symptom.
            if (!DiseaseConfig.AVAILABLE_EFFECTS.get().contains(effect.toString())) {
                src.m_81352_(Component.m_237113_("Not a supported symptom: " + effect
                        + " \u2014 must be in [symptoms] availableEffects.").m_130940_(ChatFormatting.RED));
                return 0;
            }
        }

        // A mutable copy, so the stored disease's list is never touched when the edit is refused.
        List<ResourceLocation> symptoms = new ArrayList<>(d.symptoms());
        if (add) {
            if (symptoms.contains(effect)) {
                src.m_81352_(Component.m_237113_("Disease already has that symptom.")
                        .m_130940_(ChatFormatting.YELLOW));
                return 0;
            }
            symptoms.add(effect);
        } else {
            // List.remove(Object) removes the first matching element and returns false when none
            // matches.
            if (!symptoms.remove(effect)) {
                src.m_81352_(Component.m_237113_("Disease does not have that symptom.")
                        .m_130940_(ChatFormatting.YELLOW));
                return 0;
            }
            // This check runs after the removal on the copy. Removing the last symptom is
            // therefore refused, and nothing is persisted.
            if (symptoms.isEmpty()) {
                src.m_81352_(Component.m_237113_("A disease must keep at least one symptom.")
                        .m_130940_(ChatFormatting.RED));
                return 0;
            }
        }

        // A new cure recipe is generated from the new symptom list and the current resistance,
        // using the level's f_46441_. Every add or remove yields a fresh recipe, while stat and
        // vector edits keep the existing one.
        CureRecipe recipe = CureGenerator.generateCureRecipe(level.f_46441_, symptoms, d.resistance());
        Disease updated = rebuild(d, d.stage1Ticks(), d.stage2Ticks(), d.stage3Ticks(),
                d.infectivity(), d.resistance(), d.distribution(), symptoms, recipe);
        persist(data, updated);

        // The effect is shown through NameUtil.effectName, not as its raw id.
        src.m_288197_(() -> label(add ? "Added symptom " : "Removed symptom ")
                .m_7220_(highlight(NameUtil.effectName(effect)))
                .m_7220_(label(" \u2014 cure recipe regenerated")), true);
        return 1;
    }

    /** {@code /disease symptom "<name>" list} — lists the disease's current symptoms. */
    private static int symptomList(CommandSourceStack src, String name) {
        // Lists the symptoms as raw ids. This differs from info, which shows display names.
        Disease d = DiseaseWorldData.getOrCreate(src.m_81372_()).getDisease(name);
        if (d == null) { unknownDisease(src, name); return 0; }
        src.m_288197_(() -> label(name + " symptoms:"), false);
        for (ResourceLocation s : d.symptoms()) {
            src.m_288197_(() -> Component.m_237113_("  \u2022 ").m_130940_(ChatFormatting.DARK_GRAY)
                    .m_7220_(highlight(s.toString())), false);
        }
        // Returns the symptom count as the command result. An empty list would give 0 even though
        // the listing succeeded.
        return d.symptoms().size();
    }

    /** Rebuilds a disease after a manual edit — re-classifies tier and terminal symptom
     *  from its (now changed) symptom/parameter set, using the given cure recipe. */
    private static Disease rebuild(Disease base,
                                   int stage1, int stage2, int stage3,
                                   float infectivity, float resistance,
                                   EnumSet<DistributionType> distribution,
                                   List<ResourceLocation> symptoms,
                                   CureRecipe cureRecipe) {
        // The tier is classified first because assignTerminal takes it as an input along with the
        // symptoms and both stats.
        SeverityTier tier = SeverityClassifier.classify(symptoms, infectivity, resistance);
        TerminalSymptom terminal = SeverityClassifier.assignTerminal(symptoms, tier,
                infectivity, resistance);
        // The name always comes from the base disease, so persisting the result replaces the same
        // entry, not adding a new one.
        return new Disease(base.name(), stage1, stage2, stage3, infectivity, resistance,
                distribution, symptoms, cureRecipe, tier, terminal);
    }

    /** Saves an edited disease (replacing by name) and syncs it to all clients. */
    private static void persist(DiseaseWorldData data, Disease updated) {
        // Stores the disease under its name, replacing the old one. Every client then receives the
        // whole disease list, not just the changed entry.
        data.addDisease(updated);
        PacketHandler.sendToAllPlayers(
                new SyncDiseaseListPacket(data.getAllDiseases()));
    }

    private static void unknownDisease(CommandSourceStack src, String name) {
        // A shared red error line used by the edit handlers. The infect, info and remove handlers
        // build the same message inline.
        src.m_81352_(Component.m_237113_("Unknown disease: \"" + name + "\"")
                .m_130940_(ChatFormatting.RED));
    }

    // ── /disease infect ───────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> infectCmd() {
        // The disease argument is a greedy string, so it must follow the targets argument: it
        // takes the rest of the line, which lets unquoted multi-word names work.
        return Commands.m_82127_("infect")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                        .then(Commands.m_82129_("disease", StringArgumentType.greedyString())
                                .suggests(SUGGEST_DISEASES)
                                .executes(ctx -> {
                                    Collection<? extends Entity> targets =
                                            EntityArgument.m_91461_(ctx, "targets");
                                    String name = StringArgumentType.getString(ctx, "disease");
                                    return executeInfect(ctx.getSource(), targets, name);
                                })));
    }

    private static int executeInfect(CommandSourceStack src, Collection<? extends Entity> targets,
                                     String diseaseName) {
        // Looks up the disease once, then tries to infect each target and returns how many
        // succeeded.
        ServerLevel level = src.m_81372_();
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);

        Disease disease = data.getDisease(diseaseName);
        if (disease == null) {
            src.m_81352_(Component.m_237113_("Unknown disease: \"" + diseaseName + "\"")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }

        // Entities that are not LivingEntity are skipped without a message. The count covers only
        // targets for which tryInfect returned true.
        int count = 0;
        for (Entity e : targets) {
            if (e instanceof LivingEntity living
                    && DiseaseHelper.tryInfect(living, disease, TransmissionType.COMMAND)) {
                count++;
            }
        }

        // When none succeed, a single warning is shown and the result is 0.
        if (count == 0) {
            src.m_81352_(Component.m_237113_(
                    "No targets were infected (all may already be infected or have immunity).")
                    .m_130940_(ChatFormatting.YELLOW));
            return 0;
        }

        // The lambda below needs an effectively final copy, because count is changed in the loop.
        int finalCount = count;
        src.m_288197_(() -> Component.m_237113_("").m_7220_(label("Infected "))
                .m_7220_(highlight(String.valueOf(finalCount)))
                .m_7220_(label(" entity(ies) with ")).m_7220_(highlight(diseaseName)), true);
        // Returns the number of infected entities, so selecting five mobs of which three are
        // infected gives a result of 3.
        return count;
    }

    // ── /disease cure ─────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> cureCmd() {
        // Takes only targets; tryCure is given no disease name.
        return Commands.m_82127_("cure")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                        .executes(ctx -> {
                            Collection<? extends Entity> targets =
                                    EntityArgument.m_91461_(ctx, "targets");
                            return executeCure(ctx.getSource(), targets);
                        }));
    }

    /**
     * Counts the living targets for which tryCure returned true. Other entities are skipped.
     */
    private static int executeCure(CommandSourceStack src, Collection<? extends Entity> targets) {
        int count = 0;
        for (Entity e : targets) {
            if (e instanceof LivingEntity living
                    && DiseaseHelper.tryCure(living)) {
                count++;
            }
        }

        // A zero count gives a warning and a result of 0, not success.
        if (count == 0) {
            src.m_81352_(Component.m_237113_(
                    "No targets were cured (none may have been infected).")
                    .m_130940_(ChatFormatting.YELLOW));
            return 0;
        }

        int finalCount = count;
        src.m_288197_(() -> Component.m_237113_("").m_7220_(label("Cured "))
                .m_7220_(highlight(String.valueOf(finalCount)))
                .m_7220_(label(" entity(ies)")), true);
        return count;
    }

    // ── /disease list ─────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> listCmd() {
        // No permission requirement: any command source can list diseases.
        return Commands.m_82127_("list")
                .executes(ctx -> executeList(ctx.getSource()));
    }

    private static int executeList(CommandSourceStack src) {
        // Prints one line per disease, with tier, both stats, symptom count and vectors.
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(src.m_81372_());
        Collection<Disease> diseases = data.getAllDiseases();

        // An empty world returns 0 after printing a notice.
        if (diseases.isEmpty()) {
            src.m_288197_(() -> Component.m_237113_("No diseases exist in this world.")
                    .m_130940_(ChatFormatting.GRAY), false);
            return 0;
        }

        src.m_288197_(() -> label("World diseases (" + diseases.size() + "):"), false);
        for (Disease d : diseases) {
            src.m_288197_(() -> Component.m_237113_("  \u2022 ").m_130940_(ChatFormatting.DARK_GRAY)
                    .m_7220_(highlight(d.name()))
                    .m_7220_(Component.m_237113_(" \u2014 " + d.tier().displayName()
                            + "  infectivity " + pct(d.infectivity())
                            + "  resistance " + pct(d.resistance())
                            + "  " + d.symptoms().size() + " symptom(s)"
                            + "  [" + distributionString(d) + "]")
                            .m_130940_(ChatFormatting.GRAY)), false);
        }
        // Returns the number of diseases listed.
        return diseases.size();
    }

    // ── /disease info ─────────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> infoCmd() {
        // Like list, this branch has no permission requirement.
        return Commands.m_82127_("info")
                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                        .suggests(SUGGEST_DISEASES)
                        .executes(ctx -> executeInfo(ctx.getSource(),
                                StringArgumentType.getString(ctx, "name"))));
    }

    /**
     * Prints the full readout for one disease. Stage durations are shown both as minutes and
     * seconds and as raw ticks.
     */
    private static int executeInfo(CommandSourceStack src, String name) {
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(src.m_81372_());
        Disease d = data.getDisease(name);

        if (d == null) {
            src.m_81352_(Component.m_237113_("Unknown disease: \"" + name + "\"")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }

        src.m_288197_(() -> label("\u2550\u2550\u2550 " + d.name() + " \u2550\u2550\u2550"), false);
        // For example, 2400 ticks shows as "2m 0s  (2400t)".
        row(src, "Stage 1 (latent)", ticksToTime(d.stage1Ticks()) + "  (" + d.stage1Ticks() + "t)");
        row(src, "Stage 2", ticksToTime(d.stage2Ticks()) + "  (" + d.stage2Ticks() + "t)");
        row(src, "Stage 3", ticksToTime(d.stage3Ticks()) + "  (" + d.stage3Ticks() + "t)");
        row(src, "Stage 4 (active)", "until cured");
        // The stored tier is shown beside a score recomputed from the current symptoms and stats,
        // formatted with pct.
        row(src, "Severity", d.tier().displayName()
                + "  (score " + pct(SeverityClassifier.score(d.symptoms(), d.infectivity(), d.resistance())) + ")");
        row(src, "Terminal", d.terminalSymptom().isActive()
                ? d.terminalSymptom().displayName() : "none");
        row(src, "Infectivity", pct(d.infectivity()));
        row(src, "Resistance", pct(d.resistance()));
        row(src, "Vectors", distributionString(d));
        // Symptoms are shown by display name here, while the symptom list branch prints raw ids.
        row(src, "Symptoms", d.symptoms().isEmpty()
                ? "none"
                : String.join(", ", d.symptoms().stream()
                        .map(NameUtil::effectName).toList()));
        // The cure is summarised as an ingredient count and the bottle item's name, without
        // listing the ingredients.
        row(src, "Cure", d.cureRecipe().ingredients().size() + " ingredient(s) + "
                + NameUtil.itemName(d.cureRecipe().bottleItem()));
        return 1;
    }

    // ── /disease remove ───────────────────────────────────────

    private static LiteralArgumentBuilder<CommandSourceStack> removeCmd() {
        // Uses a greedy name, so multi-word names work unquoted, matching the SUGGEST_DISEASES
        // suggestions.
        return Commands.m_82127_("remove")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                        .suggests(SUGGEST_DISEASES)
                        .executes(ctx -> executeRemove(ctx.getSource(),
                                StringArgumentType.getString(ctx, "name"))));
    }

    private static int executeRemove(CommandSourceStack src, String name) {
        ServerLevel level = src.m_81372_();
        DiseaseWorldData data = DiseaseWorldData.getOrCreate(level);

        // The existence check comes first, so an unknown name changes nothing and sends no sync.
        if (!data.hasDisease(name)) {
            src.m_81352_(Component.m_237113_("Unknown disease: \"" + name + "\"")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }

        // The entry is removed before the list is built for the packet, so clients receive the
        // list without it.
        data.removeDisease(name);

        // Notify all clients.
        PacketHandler.sendToAllPlayers(
                new SyncDiseaseListPacket(data.getAllDiseases()));

        src.m_288197_(() -> Component.m_237113_("").m_7220_(label("Removed disease: "))
                .m_7220_(highlight(name))
                .m_7220_(Component.m_237113_(" (infected players will be cleared on next tick)")
                        .m_130940_(ChatFormatting.GRAY)), true);
        return 1;
    }

    // ══════════════════════════════════════════════════════════
    //  Formatting helpers
    // ══════════════════════════════════════════════════════════

    /** Consistent gold/yellow/gray styling for command output. */
    private static MutableComponent label(String s) {
        // Gold text for the fixed parts of a message.
        return Component.m_237113_(s).m_130940_(ChatFormatting.GOLD);
    }

    /**
     * Yellow text for values such as names and counts placed inside a message.
     */
    private static MutableComponent highlight(String s) {
        return Component.m_237113_(s).m_130940_(ChatFormatting.YELLOW);
    }

    /** A dim key / bright value line for the {@code info} and {@code set} readouts. */
    private static void row(CommandSourceStack src, String key, String value) {
        // Each row is a separate message: an indent, a gray "key: ", then the value in white.
        src.m_288197_(() -> Component.m_237113_("  ")
                .m_7220_(Component.m_237113_(key + ": ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(value).m_130940_(ChatFormatting.WHITE)), false);
    }

    /** Formats a 0–1 fraction as a whole-number percent, e.g. {@code 0.6f} → {@code "60%"}. */
    private static String pct(float f) {
        // The cast truncates rather than rounds. For example, 0.999 × 100 = 99.9, which shows as
        // "99%".
        return (int) (f * 100) + "%";
    }

    private static String ticksToTime(int ticks) {
        // Uses 20 ticks per second. For example, 3725 ticks gives 186 s, then 3 m and 6 s, shown
        // as "3m 6s". Anything under 20 ticks shows as "0s", and under a minute only seconds are
        // shown.
        int s = ticks / 20;
        int m = s / 60;
        s %= 60;
        return m > 0 ? m + "m " + s + "s" : s + "s";
    }

    /**
     * Lists the enabled vectors as lowercase enum names in the set's iteration order, or "none"
     * when the set is empty.
     */
    private static String distributionString(Disease d) {
        if (d.distribution().isEmpty()) return "none";
        return String.join(", ", d.distribution().stream()
                .map(dt -> dt.name().toLowerCase()).toList());
    }

    /**
     * Quotes a disease name for use as a command argument if it would otherwise not parse as a
     * single unquoted word.
     */
    private static String quoteIfNeeded(String name) {
        // An empty name counts as unsafe, so it becomes "" rather than an empty argument. The
        // allowed characters are exactly those Brigadier accepts in an unquoted string.
        boolean safe = !name.isEmpty();
        for (int i = 0; i < name.length() && safe; i++) {
            char c = name.charAt(i);
            // Any other character, including a space, makes the name unsafe. For example, Shadow
            // Fever becomes "Shadow Fever".
            safe = (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                    || c == '_' || c == '-' || c == '.' || c == '+';
        }
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled a second time.
        return safe ? name : "\"" + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Picks a combinator name not already used by an existing disease. */
    private static String pickUniqueName(DiseaseWorldData data, ServerLevel level) {
        // Tries up to ten generated names and returns the first one not already in use.
        for (int i = 0; i < 10; i++) {
            String candidate = CureGenerator.generateRandomName(level.f_46441_);
            if (!data.hasDisease(candidate)) return candidate;
        }
        // Fallback: append a number.
        return CureGenerator.generateRandomName(level.f_46441_) + " " + (data.getAllDiseases().size() + 1);
    }
}

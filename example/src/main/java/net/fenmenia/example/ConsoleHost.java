/*
 * Hosts the mod outside the game. loadMod runs Forge's loading steps once per JVM, start builds a
 * server, the overworld and one player, and run turns each text line into a game action, a command
 * or a query whose result is printed. Lines beginning with a slash go to the Brigadier dispatcher
 * filled by RegisterCommandsEvent; other lines are dispatched by their first word. The server,
 * level and player fields are set by start and read by every line, and respawn replaces player, so
 * code reads that field afresh. stop saves the world and writes the player to player.dat, which
 * the next start reads back.
 */
package net.fenmenia.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fenmenia.DiseaseMod;
import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.fenmenia.util.DiseaseHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The start: a console host that does the game's part in single-player form. It loads the mod as
 * Forge would, runs one overworld with one player, and reads lines from standard input
 * (see README.md for the list). Tests drive the same class line by line.
 */
public final class ConsoleHost {
    /**
     * Static so that the mod, whose registries and buses are JVM-wide, is loaded by the first
     * start only; later hosts in the same JVM reuse it.
     */
    private static boolean modLoaded;

    /**
     * Serves both as the game directory given to FMLPaths and as the folder holding player.dat.
     */
    private final Path worldDir;
    private final long seed;
    /**
     * server, level and player stay null until start, and respawn swaps player for a new object.
     */
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;
    /**
     * Filled by the RegisterCommandsEvent that start posts, and used by slash lines and by
     * complete, both at permission level 4.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public ConsoleHost(Path worldDir, long seed) {
        this.worldDir = worldDir;
        this.seed = seed;
    }

    /**
     * Arguments are the world folder (default run) and an optional seed (default 0); a non-numeric
     * seed throws NumberFormatException before anything starts.
     */
    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args.length > 0 ? args[0] : "run");
        long seed = args.length > 1 ? Long.parseLong(args[1]) : 0L;
        ConsoleHost host = new ConsoleHost(dir, seed);
        host.start();
        host.runStandardInput();
        host.stop();
    }

    /** Runs standard-input lines until the input ends or a line is {@code stop}. */
    void runStandardInput() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // The loop ends at end of input or when run returns false, which only the stop line does;
        // calling stop() is then left to the caller.
        while ((line = in.readLine()) != null && run(line)) {
            // each line is handled by run
        }
    }

    // ── Loading ─────────────────────────────────────────────────────────────

    /** Builds the mod as Forge does: once per JVM, since registries and buses are global. */
    private static void loadMod() {
        if (modLoaded) return;
        modLoaded = true;
        Bootstrap.bootStrap();
        // Every event below is posted only after this constructor and the annotated classes are
        // registered, so their handlers are on the buses when it arrives.
        new DiseaseMod();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Only classes carrying @Mod.EventBusSubscriber are registered: on the mod bus when bus()
        // is MOD, and on MinecraftForge.EVENT_BUS otherwise.
        for (Class<?> c : modClasses()) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Posts one RegisterEvent per registry in ForgeRegistries.all(), so a handler sees each
        // registry key once.
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            modBus.post(new RegisterEvent(registry.getRegistryKey()));
        }
        // Capabilities are registered before common setup. Each setup event's runEnqueued is
        // called right after its post, so that step is finished before the next event.
        modBus.post(new RegisterCapabilitiesEvent());
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runEnqueued();
        FMLClientSetupEvent client = new FMLClientSetupEvent();
        modBus.post(client);
        client.runEnqueued();
        // Layer definitions come last, after client setup.
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(Minecraft.m_91087_().m_167973_()));
    }

    /** The mod's classes, found on the classpath below net/fenmenia. */
    private static List<Class<?>> modClasses() {
        List<Class<?>> found = new ArrayList<>();
        try {
            // The classes are found from the code source of DiseaseMod, walked as a directory
            // below net/fenmenia. An IOException, a bad URI or a class that fails to load becomes
            // an IllegalStateException.
            Path root = Paths.get(DiseaseMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve("net/fenmenia"))) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    // Turns the relative path into a binary class name for either separator. For
                    // example, net/fenmenia/block/TableBlock.class becomes
                    // net.fenmenia.block.TableBlock once the six characters of .class are cut.
                    String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                    if (!name.endsWith(".class")) continue;
                    // Class.forName initialises each class it loads, so static fields such as
                    // DISEASE_CAP below net/fenmenia are set up here.
                    found.add(Class.forName(name.substring(0, name.length() - 6)));
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot list the mod's classes", e);
        }
        return found;
    }

    /**
     * Order matters here. The game directory is set before loadMod, and the current server is set
     * before the data reload and before any event, so listeners calling
     * ServerLifecycleHooks.getCurrentServer() find it. Data is reloaded before commands are
     * registered and before LevelEvent.Load.
     */
    public void start() throws IOException {
        FMLPaths.setGameDir(worldDir);
        loadMod();
        server = new MinecraftServer(worldDir, seed);
        ServerLifecycleHooks.setCurrentServer(server);
        level = server.overworld();
        reloadData();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        player = new ServerPlayer(server, level, "Player");
        Path saved = worldDir.resolve("player.dat");
        // A player.dat written by stop is loaded into the new player before it joins; without one,
        // the player starts fresh.
        if (Files.exists(saved)) player.load(NbtIo.read(saved));
        join(player);
        // The client side gets its own LocalPlayer with the same name.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(level, "Player");
        // The supplier reads the player field on each call, so after respawn replaces the player
        // it yields the new one.
        SimpleChannel.setServerPlayer(() -> player);
        // Login is posted after the player has joined, followed by the datapack sync for that one
        // player.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), player));
    }

    /**
     * Adds the player to the level and then to the player list; both start and respawn use it.
     */
    private void join(ServerPlayer p) {
        level.addFreshEntity(p);
        server.getPlayerList().add(p);
    }

    /**
     * Tags are loaded from a new ResourceManager before the reload listeners are collected. Each
     * listener then gets that same manager, in the order AddReloadListenerEvent returns them.
     */
    private void reloadData() {
        ResourceManager resources = new ResourceManager();
        TagKey.loadTags(resources);
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        for (PreparableReloadListener listener : event.getListeners()) listener.onReload(resources);
    }

    /**
     * Must follow start, since it reads server and player. The player is written to the file that
     * start reads, and the current server is cleared last.
     */
    public void stop() throws IOException {
        server.saveAll();
        CompoundTag tag = new CompoundTag();
        player.save(tag);
        NbtIo.write(tag, worldDir.resolve("player.dat"));
        ServerLifecycleHooks.setCurrentServer(null);
    }

    // ── Lines ───────────────────────────────────────────────────────────────

    /** Handles one input line; false at {@code stop}. */
    public boolean run(String line) {
        String raw = line.stripLeading(); // for complete, a trailing space asks for the next argument
        line = line.trim();
        if (line.isEmpty()) return true;
        // Slash lines return before the try below, so for them only the CommandSyntaxException
        // caught in command is handled, and checkMenu does not run after them.
        if (line.startsWith("/")) {
            command(line.substring(1));
            return true;
        }
        String[] a = line.split("\\s+");
        // rest is everything after the first word, trimmed at both ends with inner spacing kept.
        // For type hello  world it is hello  world, so type sends both spaces.
        String rest = line.length() > a[0].length() ? line.substring(a[0].length()).trim() : "";
        // A missing argument (ArrayIndexOutOfBoundsException), a bad number, an unknown id or the
        // wrong entity kind ends as a RuntimeException printed as Error:, and the line still
        // returns true.
        try {
            switch (a[0]) {
                // Returns without running checkMenu.
                case "stop" -> { return false; }
                // For complete /tp followed by a space, raw.substring(8).stripLeading() gives /tp
                // with its space; complete then drops the slash.
                case "complete" -> complete(raw.substring(a[0].length()).stripLeading());
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "give" -> give(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "use" -> use(a.length > 1 && a[1].equals("sneak"));
                case "interact" -> interact(entity(a[1]));
                case "spawn" -> spawn(a);
                case "move" -> entity(a[1]).setPos(d(a[2]), d(a[3]), d(a[4]));
                case "water" -> player.setInWater(a[1].equals("on"));
                case "weather" -> level.setRaining(a[1].equals("rain"));
                case "hurt" -> hurt(a);
                case "heal" -> living(a[1]).heal(Float.parseFloat(a[2]));
                case "kill" -> kill(living(a[1]));
                // Any slot word other than head equips the chest, so equip legs also fills the
                // chest slot.
                case "equip" -> equip(a[1].equals("head") ? EquipmentSlot.HEAD : EquipmentSlot.CHEST);
                case "sleep" -> sleep();
                case "tooltip" -> tooltip();
                case "status" -> status(a.length > 1 ? living(a[1]) : player);
                case "inv" -> inventory();
                case "creative" -> creative();
                case "open" -> open(new ResourceLocation(a[1]));
                case "put" -> put(Integer.parseInt(a[1]));
                case "take" -> take(Integer.parseInt(a[1]));
                case "shift" -> shift(Integer.parseInt(a[1]));
                case "close" -> closeMenu();
                case "screen" -> screen();
                case "type" -> { for (char c : rest.toCharArray()) currentScreen().m_5534_(c, 0); }
                case "key" -> currentScreen().m_7933_(Integer.parseInt(a[1]), 0, 0);
                case "click" -> click(rest);
                case "esc" -> currentScreen().m_7933_(256, 0, 0);
                // The value is whatever follows the path in rest. For config a.b 5 the path is a.b
                // and the value is 5, and a value may contain spaces.
                case "config" -> config(a[1], rest.substring(a[1].length()).trim());
                case "reload" -> {
                    reloadData();
                    // Unlike in start, the sync is posted with no single player.
                    MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), null));
                }
                default -> System.out.println("Unknown line: " + line);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e.getMessage());
        }
        // Runs after every other line, even a failed one, so a menu the line made invalid is
        // closed at once.
        checkMenu();
        return true;
    }

    /**
     * Parses one coordinate; a NumberFormatException reaches run's catch.
     */
    private static double d(String s) {
        return Double.parseDouble(s);
    }

    /**
     * Runs the command as the current player in the current level at permission level 4. Only
     * syntax errors are caught and printed; any other exception leaves run.
     */
    private void command(String command) {
        try {
            dispatcher.execute(command, new CommandSourceStack(player, level, 4));
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * A leading slash is accepted and removed, and completions are printed on one line separated
     * by two spaces.
     */
    private void complete(String partial) {
        if (partial.startsWith("/")) partial = partial.substring(1);
        System.out.println(String.join("  ", dispatcher.complete(partial, new CommandSourceStack(player, level, 4))));
    }

    /** Entities are named by their number or {@code me}. */
    private Entity entity(String name) {
        // A non-numeric name throws NumberFormatException, and a number matching no entity's
        // m_19879_() throws IllegalArgumentException; run prints both as errors.
        if (name.equals("me")) return player;
        int id = Integer.parseInt(name);
        for (Entity e : level.getAllEntities()) {
            if (e.m_19879_() == id) return e;
        }
        throw new IllegalArgumentException("no entity " + name);
    }

    /**
     * The cast throws ClassCastException when the numbered entity is not a LivingEntity.
     */
    private LivingEntity living(String name) {
        return (LivingEntity) entity(name);
    }

    /**
     * Each step ticks the level, finishes the item in use once tickUsingItem returns true, and
     * respawns a dying player, so tick 20 runs twenty such steps.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            if (player.isUsingItem() && player.tickUsingItem()) finishUsing();
            if (player.isDeadOrDying()) respawn();
        }
    }

    private void give(String id, int count) {
        // A bare id gets the minecraft namespace, so give apple 3 gives 3 of minecraft:apple. The
        // stack replaces whatever is in the main hand rather than going to the inventory.
        ResourceLocation rl = id.contains(":") ? new ResourceLocation(id) : new ResourceLocation("minecraft", id);
        if (!ForgeRegistries.ITEMS.containsKey(rl)) throw new IllegalArgumentException("unknown item " + id);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(rl), count));
        System.out.println("Gave " + count + " " + rl);
    }

    // ── Items ───────────────────────────────────────────────────────────────

    private void use(boolean sneak) {
        // Sneaking is set only for the length of this use and cleared at the end.
        player.setShiftKeyDown(sneak);
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // A returned stack other than the one used replaces it; else the hand keeps what the item left there.
        if (result.m_19095_() != stack) player.setItemInHand(InteractionHand.MAIN_HAND, result.m_19095_());
        if (player.isUsingItem()) {
            // post returns true when a listener cancels the Start event, which stops the use.
            // Otherwise the event's duration, which listeners may change, becomes the remaining
            // ticks.
            LivingEntityUseItemEvent.Start start = new LivingEntityUseItemEvent.Start(player, player.getUseItem(),
                    player.getUseItemRemainingTicks());
            if (MinecraftForge.EVENT_BUS.post(start)) {
                player.stopUsingItem();
            } else {
                // The whole level is then ticked until the use ends, so other entities also
                // advance during a long use.
                player.setUseItemRemainingTicks(start.getDuration());
                while (player.isUsingItem()) tick(1);
            }
        }
        player.setShiftKeyDown(false);
    }

    /**
     * Called from tick when tickUsingItem reports the use is done.
     */
    private void finishUsing() {
        ItemStack using = player.getUseItem();
        // The copy is taken before m_5922_ runs, so the Finish event sees the stack as it was even
        // if that call changes it.
        ItemStack copy = using.m_41777_();
        ItemStack result = using.m_41720_().m_5922_(using, level, player);
        LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(player, copy, 0, result);
        MinecraftForge.EVENT_BUS.post(finish);
        player.stopUsingItem();
        // The hand gets the event's result stack, which a listener may have replaced.
        player.setItemInHand(InteractionHand.MAIN_HAND, finish.getResultStack());
    }

    private void interact(Entity target) {
        // Only the Forge event acts on the target, and a cancelling listener supplies the printed
        // cancellation result.
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target);
        if (MinecraftForge.EVENT_BUS.post(event)) System.out.println("[interact] " + event.getCancellationResult());
        else System.out.println("[interact] nothing happens");
    }

    private void equip(EquipmentSlot slot) {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        // The held stack object itself moves to the slot, and the hand is set to
        // ItemStack.f_41583_.
        player.setItemSlot(slot, held);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        System.out.println("Equipped " + held.m_41786_().getString() + " on " + slot.name().toLowerCase());
        armourLook(held, slot);
    }

    /** What the armour layer asks of a worn piece: its texture (looked up in the resources) and its model. */
    private void armourLook(ItemStack worn, EquipmentSlot slot) {
        // The texture is looked up on the host's class loader under assets/ followed by
        // rl.m_135827_() and rl.m_135815_(). A miss is printed as (missing) rather than thrown.
        String texture = worn.m_41720_().getArmorTexture(worn, player, slot, null);
        if (texture != null) {
            ResourceLocation rl = new ResourceLocation(texture);
            boolean found = ConsoleHost.class.getClassLoader()
                    .getResource("assets/" + rl.m_135827_() + "/" + rl.m_135815_()) != null;
            System.out.println("[armour] texture " + texture + (found ? "" : " (missing)"));
        }
        // The model is printed only when the item has client extensions and they return a model.
        IClientItemExtensions ext = worn.m_41720_().getClientExtensions();
        HumanoidModel<?> model = ext == null ? null : ext.getHumanoidArmorModel(player, worn, slot, null);
        if (model != null) System.out.println("[armour] model " + model.getClass().getSimpleName());
    }

    private void tooltip() {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        List<Component> lines = new ArrayList<>();
        // Fills the list with NORMAL tooltip lines, which are printed indented under the item's
        // name.
        held.m_41720_().m_7373_(held, level, lines, TooltipFlag.NORMAL);
        System.out.println(held.m_41786_().getString());
        for (Component c : lines) System.out.println("  " + c.getString());
    }

    /** The creative inventory: each tab's title, then its items in order. */
    private void creative() {
        // Tabs come in the order the registry yields them.
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            System.out.println(tab.getTitle().getString() + ":");
            for (ItemStack s : tab.getDisplayItems()) System.out.println("  " + s.m_41786_().getString());
        }
    }

    private void inventory() {
        // Prints only slots where m_41619_ is false, as the index, the m_41613_ count and the
        // name.
        for (int i = 0; i < player.getInventory().m_6643_(); i++) {
            ItemStack s = player.getInventory().m_8020_(i);
            if (!s.m_41619_()) System.out.println(i + ": " + s.m_41613_() + " x " + s.m_41786_().getString());
        }
    }

    // ── Entities ────────────────────────────────────────────────────────────

    private void spawn(String[] a) {
        // The syntax is spawn type [natural] [x y z], and natural shifts the coordinates one place
        // right. spawn zombie natural 0 64 0 gives at = 3 and position 0, 64, 0; with fewer than
        // three coordinates, the entity goes to the player's position plus 2 on the first axis.
        String id = a[1].contains(":") ? a[1] : "minecraft:" + a[1];
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        if (type == null) throw new IllegalArgumentException("unknown entity type " + id);
        boolean natural = a.length > 2 && a[2].equals("natural");
        int at = natural ? 3 : 2;
        Entity e = type.create(level);
        Vec3 pos = a.length >= at + 3 ? new Vec3(d(a[at]), d(a[at + 1]), d(a[at + 2]))
                : new Vec3(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
        e.setPos(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        level.addFreshEntity(e);
        // Only Mob entities get FinalizeSpawn, posted after the entity is in the level, as NATURAL
        // or COMMAND.
        if (e instanceof Mob mob) {
            MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, level, pos.f_82479_, pos.f_82480_,
                    pos.f_82481_, natural ? MobSpawnType.NATURAL : MobSpawnType.COMMAND));
        }
        System.out.println("Spawned " + id + " #" + e.m_19879_());
    }

    private void hurt(String[] a) {
        LivingEntity target = living(a[1]);
        float amount = Float.parseFloat(a[2]);
        var sources = target.m_269291_();
        // hurt me 4 fall uses a fall source, and hurt me 4 by 12 uses an attack by entity 12.
        // Anything else, including by with no number after it, uses the m_269425_ source.
        var source = a.length > 3 && a[3].equals("fall") ? sources.fall()
                : a.length > 4 && a[3].equals("by") ? sources.attackBy(living(a[4])) : sources.m_269425_();
        float before = target.m_21223_();
        target.m_6469_(source, amount);
        System.out.println("Health " + before + " -> " + target.m_21223_());
        // A player left dying is replaced right away rather than at the next tick.
        if (target == player && player.isDeadOrDying()) respawn();
    }

    private void kill(LivingEntity target) {
        // Float.MAX_VALUE is the largest float, so this deals the most damage a single call can.
        target.m_6469_(target.m_269291_().m_269425_(), Float.MAX_VALUE);
        if (target == player && player.isDeadOrDying()) respawn();
    }

    /** A dying player is cloned into a new one, as the game does on respawn. */
    private void respawn() {
        // The old player leaves the level and the player list before the new one is made, so the
        // two never share them.
        ServerPlayer old = player;
        level.removeEntity(old);
        server.getPlayerList().remove(old);
        player = new ServerPlayer(server, level, "Player");
        // Clone is posted with true before the new player joins, so listeners can copy from the
        // old one first; the respawn event follows the join.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        join(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        System.out.println("Player respawned");
    }

    private void sleep() {
        // Only posts the event at the player's m_20183_() position, and a null result status
        // counts as sleeping.
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(player, player.m_20183_());
        MinecraftForge.EVENT_BUS.post(event);
        System.out.println(event.getResultStatus() == null ? "You sleep through the night"
                : "You can't sleep: " + event.getResultStatus());
    }

    /**
     * Prints health, food for players, each effect, then the disease state from DISEASE_CAP; an
     * entity without the capability stops after its effects.
     */
    private void status(LivingEntity e) {
        System.out.println(e.getDisplayName().getString() + " #" + e.m_19879_() + " health " + e.m_21223_() + "/" + e.m_21233_());
        if (e instanceof Player p) System.out.println("  food " + p.m_36324_().m_38702_() + " saturation " + p.m_36324_().m_38722_());
        for (MobEffectInstance inst : e.getActiveEffects()) {
            System.out.println("  effect " + ForgeRegistries.MOB_EFFECTS.getKey(inst.m_19544_())
                    + " amplifier " + inst.getAmplifier() + " duration " + inst.m_19557_());
        }
        PlayerDiseaseData cap = e.getCapability(DiseaseCapabilityProvider.DISEASE_CAP).orElse(null);
        if (cap == null) return;
        if (!cap.isInfected()) {
            // Immune means immuneUntilGameTime is later than level.m_46467_().
            System.out.println("  not infected" + (cap.immuneUntilGameTime > level.m_46467_() ? ", immune" : ""));
        } else {
            // The disease is looked up by name in the world data; when it is no longer there, the
            // stage is left out rather than failing.
            Disease disease = DiseaseWorldData.getOrCreate(level).getDisease(cap.infectedBy);
            System.out.println("  infected with " + cap.infectedBy
                    + (disease != null ? ", stage " + DiseaseHelper.currentStage(cap, disease) : "")
                    + (cap.symptomsActive ? ", symptomatic" : ""));
        }
        // Addiction is printed only when above zero.
        if (cap.addictionLevel > 0) System.out.println("  addiction " + cap.addictionLevel);
    }

    // ── Tables and screens ──────────────────────────────────────────────────

    private void open(ResourceLocation id) {
        // Sets the block's m_49966_() state one step in Direction.EAST from the player's
        // m_20183_(), then calls m_6227_ on it with a hit at its corner facing up. For a
        // TableBlock, this is the path that opens the block entity's menu.
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        BlockPos pos = player.m_20183_().m_121945_(Direction.EAST);
        BlockState state = block.m_49966_();
        level.setBlock(pos, state);
        block.m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), Direction.UP, pos, false));
    }

    /**
     * Throws when no menu is open, which run prints as an error.
     */
    private AbstractContainerMenu menu() {
        if (player.containerMenu == null) throw new IllegalStateException("no menu open");
        return player.containerMenu;
    }

    private void put(int index) {
        // A bad index throws from get and is printed as an error.
        Slot slot = menu().f_38839_.get(index);
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        // An empty hand, or a slot that rejects the stack through m_5857_, leaves everything
        // unchanged.
        if (held.m_41619_() || !slot.m_5857_(held)) {
            System.out.println("The slot does not take that");
            return;
        }
        // The slot gets the held stack before the hand is cleared; then m_6654_ runs on the slot
        // and m_38946_ on the menu.
        slot.m_5852_(held);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        slot.m_6654_();
        menu().m_38946_();
    }

    private void take(int index) {
        Slot slot = menu().f_38839_.get(index);
        // A slot where m_6657_ is false is skipped with no output.
        if (!slot.m_6657_()) return;
        ItemStack taken = slot.m_7993_();
        // The slot is cleared before m_142406_ is called with the taken stack. If m_36054_ returns
        // false, the stack goes to m_36176_.
        slot.m_5852_(ItemStack.f_41583_);
        slot.m_142406_(player, taken);
        System.out.println("Took " + taken.m_41613_() + " x " + taken.m_41786_().getString());
        if (!player.getInventory().m_36054_(taken)) player.m_36176_(taken, false);
        menu().m_38946_();
    }

    private void shift(int index) {
        // The menu's m_7648_ decides where the stack goes, and the stack it returns tells whether
        // anything moved.
        ItemStack moved = menu().m_7648_(player, index);
        menu().m_38946_();
        System.out.println(moved.m_41619_() ? "Nothing moved" : "Moved " + moved.m_41786_().getString());
    }

    private void closeMenu() {
        // Does nothing when no menu is open, so run and checkMenu can call it at any time.
        if (player.containerMenu == null) return;
        player.containerMenu.m_6877_(player);
        player.containerMenu = null;
        // The client screen is cleared too, so later screen lines throw no screen open.
        Minecraft.m_91087_().m_91152_(null);
    }

    /** The game closes a menu that is no longer valid. */
    private void checkMenu() {
        // player is checked for null because run may be called before start; m_6875_ is asked
        // after each line.
        if (player != null && player.containerMenu != null && !player.containerMenu.m_6875_(player)) closeMenu();
    }

    private Screen currentScreen() {
        Screen screen = Minecraft.m_91087_().getScreen();
        if (screen == null) throw new IllegalStateException("no screen open");
        return screen;
    }

    /**
     * Draws the current screen once with 0, 0 and 0.0F into GuiGraphics, then prints each
     * collected text behind a bar.
     */
    private void screen() {
        GuiGraphics graphics = new GuiGraphics();
        currentScreen().m_88315_(graphics, 0, 0, 0.0F);
        for (String text : graphics.getTexts()) System.out.println("| " + text);
    }

    private void click(String label) {
        // Presses the first button whose message equals the whole label, which may contain spaces.
        for (Button b : currentScreen().getButtons()) {
            if (b.getMessage().getString().equals(label)) {
                b.onPress();
                return;
            }
        }
        throw new IllegalArgumentException("no button " + label);
    }

    // ── Config ──────────────────────────────────────────────────────────────

    private void config(String path, String value) {
        // Only the first config registered in the mod context is searched.
        ModConfig config = ModLoadingContext.get().getConfigs().get(0);
        ForgeConfigSpec.ConfigValue<?> entry = config.getSpec().find(path);
        if (entry == null) throw new IllegalArgumentException("unknown config path " + path);
        entry.setFromString(value);
        // Reloading is posted on the mod bus after the value is set, and the printed value comes
        // from entry.get().
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Reloading(config));
        System.out.println("Config " + path + " = " + entry.get());
    }
}

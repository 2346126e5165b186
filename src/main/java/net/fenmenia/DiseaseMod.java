/*
 * Wires the mod into the loader. The constructor registers six deferred registries, the lifecycle
 * listeners, the capability registration hook and the common config on the mod event bus. Later,
 * common setup registers the network packets, and client setup binds each of the three menu types
 * to its screen. When the common config reloads on a running server, the configured tier bases are
 * sent to every online player.
 */
package net.fenmenia;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;

import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.config.DiseaseConfig;
import net.fenmenia.init.ModBlockEntityTypes;
import net.fenmenia.init.ModBlocks;
import net.fenmenia.init.ModCreativeTabs;
import net.fenmenia.init.ModEffects;
import net.fenmenia.init.ModItems;
import net.fenmenia.init.ModMenuTypes;
import net.fenmenia.network.PacketHandler;
import net.fenmenia.network.SyncMedicineBasesPacket;
import net.fenmenia.screen.DiscoveryTableScreen;
import net.fenmenia.screen.MedicineTableScreen;
import net.fenmenia.screen.StudyTableScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

@Mod(DiseaseMod.MOD_ID)
public class DiseaseMod {

    public static final String MOD_ID = "fenmenia";
    public static final Logger LOGGER = LogUtils.getLogger();

    public DiseaseMod() {
        // Every registry and listener below attaches to this mod-specific bus, so each one runs
        // during mod loading.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // ── 注册延迟注册表 ────────────────────────────────────────────────────
        ModEffects.EFFECTS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntityTypes.BLOCK_ENTITY_TYPES.register(modBus);
        ModMenuTypes.MENU_TYPES.register(modBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modBus);

        // ── 客户端 / 公共生命周期事件 ─────────────────────────────────────────
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.addListener(this::clientSetup);
        }
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::onConfigReload);

        // ── Capability 注册 ───────────────────────────────────────────────────
        modBus.addListener(DiseaseCapabilityProvider::onRegisterCapabilities);

        // ── Config 注册 ───────────────────────────────────────────────────────
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON, DiseaseConfig.SPEC);

        LOGGER.info("Disease Reborn initialising");
    }

    // ── Common Setup ──────────────────────────────────────────────────────────

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers packet registration to the main thread after the parallel setup
        // phase, so it does not run alongside other mods' setup work.
        event.enqueueWork(PacketHandler::register);
        LOGGER.info("Disease Reborn common setup complete");
    }

    // ── Config 重载 → 立即同步到所有在线玩家 ────────────────────────────────────

    private void onConfigReload(ModConfigEvent.Reloading event) {
        // Reload events arrive for any config of this mod, and any spec other than the common one
        // is ignored.
        if (event.getConfig().getSpec() != DiseaseConfig.SPEC) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server there are no players to sync, so the reload is dropped.
        if (server == null) return;
        // The send is handed to the server thread. The tier bases are copied into a new ArrayList
        // so the packet holds its own list, separate from the config value.
        server.execute(() -> PacketHandler.sendToAllPlayers(
                new SyncMedicineBasesPacket(new ArrayList<>(DiseaseConfig.TIER_BASES.get()))));
    }

    // ── Client Setup ──────────────────────────────────────────────────────────

    private void clientSetup(FMLClientSetupEvent event) {
        // Screen binding is queued to run on the main thread, and each menu type from ModMenuTypes
        // is paired with its screen constructor.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.MEDICINE_TABLE.get(), MedicineTableScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.DISCOVERY_TABLE.get(), DiscoveryTableScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.STUDY_TABLE.get(), StudyTableScreen::new);
        });
    }
}

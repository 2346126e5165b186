package net.fenmenia.api;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

import javax.annotation.Nullable;

import net.fenmenia.capability.DiseaseCapabilityProvider;
import net.fenmenia.capability.PlayerDiseaseData;
import net.fenmenia.data.Disease;
import net.fenmenia.data.DiseaseWorldData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

/**
 * Disease Reborn Public API
 * <p>Check mod presence:
 * <pre>
 *  if (DiseaseAPI.isPresent()) { ... }
 * </pre>
 * <p>Query an entity's infection status:
 * <pre>
 *  DiseaseAPI.getCapability(entity)
 *      .filter(IDiseaseCapability::isInfected)
 *      .ifPresent(cap -> ...);
 * </pre>
 */
public final class DiseaseAPI {

    private DiseaseAPI() {}

    // ── 模组存在性检测 ────────────────────────────────────────────────────────

    /** 判断 fenmenia 是否已加载，用于兼容性检测 */
    public static boolean isPresent() {
        // This literal duplicates DiseaseMod.MOD_ID and must be changed together with it.
        return ModList.get().isLoaded("fenmenia");
    }

    // ── Capability ───────────────────────────────────────────────────────────

    /**
     * 获取实体的疾病感染状态 Capability
     *
     * @param entity 目标生物，可为玩家或任意 LivingEntity
     * @return 包含 IDiseaseCapability 的 Optional；未附加则为 empty
     */
    public static Optional<IDiseaseCapability> getCapability(LivingEntity entity) {
        // Callers receive a read-only view rather than the mutable player data; empty when the
        // entity has no disease capability attached.
        return entity.getCapability(DiseaseCapabilityProvider.DISEASE_CAP)
                .resolve().map(CapabilityView::new);
    }

    // ── 疾病注册表查询 ────────────────────────────────────────────────────────

    /**
     * 按名称查询已注册的疾病（服务端）
     *
     * @param level   任意维度
     * @param name    疾病唯一名称
     * @return 对应疾病，不存在时返回 empty
     */
    public static Optional<Disease> getDisease(Level level, String name) {
        // On the client there is no world disease data, so lookups return empty instead of
        // creating it.
        if (level.m_5776_()) return Optional.empty();
        // getOrCreate may create and attach the world data on first call; an unknown name yields
        // empty.
        return Optional.ofNullable(DiseaseWorldData.getOrCreate(level).getDisease(name));
    }

    /**
     * 获取当前世界的所有已注册疾病（服务端）
     *
     * @param level 任意维度
     * @return 疾病集合，客户端为空集合
     */
    public static Collection<Disease> getAllDiseases(Level level) {
        // Clients always get an immutable empty list; server callers get whatever collection the
        // world data returns.
        if (level.m_5776_()) return Collections.emptyList();
        return DiseaseWorldData.getOrCreate(level).getAllDiseases();
    }

    // ── 内部：只读代理 ────────────────────────────────────────────────────────

    /** PlayerDiseaseData 的只读 API 门面 */
    private record CapabilityView(PlayerDiseaseData data) implements IDiseaseCapability {
        @Override public @Nullable String getInfectedBy()       { return data.infectedBy; }
        @Override public boolean         isSymptomatic()        { return data.symptomsActive; }
        @Override public int             getDiseaseTicksElapsed(){ return data.diseaseTicks; }
        @Override public double          getAddictionLevel()    { return data.addictionLevel; }
    }
}

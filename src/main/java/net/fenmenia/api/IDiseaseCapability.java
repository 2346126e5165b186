package net.fenmenia.api;

import javax.annotation.Nullable;

/**
 * Disease Reborn 公开 Capability 接口
 * <p>通过 {@link DiseaseAPI#getCapability(net.minecraft.world.entity.LivingEntity)} 获取</p>
 *
 * <b>使用示例：</b>
 * <pre>
 * DiseaseAPI.getCapability(player).ifPresent(cap -> {
 *     if (cap.isInfected()) {
 *         // 玩家正在感染某种疾病
 *         String disease = cap.getInfectedBy();
 *     }
 *     if (cap.isSymptomatic()) {
 *         // 已进入症状期
 *     }
 * });
 * </pre>
 */
public interface IDiseaseCapability {

    /**
     * 当前感染所属疾病的唯一名称。
     * @return 疾病名称，未感染时为 {@code null}
     */
    @Nullable
    String getInfectedBy();

    /**
     * 是否已进入症状期。
     */
    boolean isSymptomatic();

    /**
     * 当前感染已持续的游戏刻数。
     */
    int getDiseaseTicksElapsed();

    /**
     * 当前成瘾度。
     */
    double getAddictionLevel();

    /**
     * 是否正在感染（含潜伏期）。
     * 等价于 {@code getInfectedBy() != null}
     */
    default boolean isInfected() {
        // A latent infection counts as infected even while isSymptomatic is still false.
        return getInfectedBy() != null;
    }
}

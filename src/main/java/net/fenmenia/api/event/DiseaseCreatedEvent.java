/*
 * Event that carries the level where a disease was created and the new Disease. Both fields are
 * set once in the constructor and are only read back through the getters.
 */
package net.fenmenia.api.event;

import net.fenmenia.data.Disease;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * 疾病创建事件。
 * <p>此事件<b>不可取消</b>。</p>
 */
public class DiseaseCreatedEvent extends Event {

    private final Level   level;
    private final Disease disease;

    public DiseaseCreatedEvent(Level level, Disease disease) {
        this.level   = level;
        this.disease = disease;
    }

    /** 创建疾病的维度 */
    public Level getLevel() {
        return level;
    }

    /** 新创建的疾病 */
    public Disease getDisease() {
        return disease;
    }
}

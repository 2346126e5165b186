/*
 * Cancelable living-entity event that names the disease about to be cured. The entity passed to
 * the constructor is held by the LivingEvent superclass.
 */
package net.fenmenia.api.event;

import net.fenmenia.data.Disease;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * 疾病治愈事件（可取消）。
 */
@Cancelable
public class DiseaseCuredEvent extends LivingEvent {

    private final Disease disease;

    public DiseaseCuredEvent(LivingEntity entity, Disease disease) {
        super(entity);
        this.disease = disease;
    }

    /** 即将被治愈的疾病 */
    public Disease getDisease() {
        return disease;
    }
}

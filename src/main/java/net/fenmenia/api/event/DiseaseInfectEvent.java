/*
 * Cancelable living-entity event that describes an infection about to happen. The LivingEvent
 * superclass holds the entity, while this class keeps the disease and its TransmissionType, both
 * fixed at construction.
 */
package net.fenmenia.api.event;

import net.fenmenia.data.Disease;
import net.fenmenia.data.TransmissionType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * 疾病感染事件（可取消）。
 */
@Cancelable
public class DiseaseInfectEvent extends LivingEvent {

    private final Disease         disease;
    /**
     * Route by which this infection arrives, which lets listeners tell one kind of spread from
     * another.
     */
    private final TransmissionType transmissionType;

    public DiseaseInfectEvent(LivingEntity entity, Disease disease,
                               TransmissionType transmissionType) {
        super(entity);
        this.disease          = disease;
        this.transmissionType = transmissionType;
    }

    /** 即将感染的疾病 */
    public Disease getDisease() {
        return disease;
    }

    /** 本次感染的传播途径 */
    public TransmissionType getTransmissionType() {
        return transmissionType;
    }
}

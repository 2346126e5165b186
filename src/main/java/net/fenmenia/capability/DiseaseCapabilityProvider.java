/*
 * Each provider owns one PlayerDiseaseData and hands it out only for DISEASE_CAP, giving an empty
 * LazyOptional for any other capability or side. Saving and loading pass straight to that data
 * object's own NBT methods. onRegisterCapabilities registers the PlayerDiseaseData type on the
 * registration event, and invalidate ends the optional given out by getCapability.
 */
package net.fenmenia.capability;

import javax.annotation.Nullable;

import net.fenmenia.DiseaseMod;
import net.fenmenia.util.DiseaseConstants;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one {@link PlayerDiseaseData} to an entity and saves it with the entity, so an
 * infection survives a save and reload.
 */
public class DiseaseCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    /**
     * The token's anonymous subclass carries the PlayerDiseaseData type to CapabilityManager.get.
     */
    public static final Capability<PlayerDiseaseData> DISEASE_CAP =
            CapabilityManager.get(new CapabilityToken<>() {});

    public static final ResourceLocation REGISTRY_KEY =
            new ResourceLocation(DiseaseMod.MOD_ID, DiseaseConstants.CAP_KEY);

    private final PlayerDiseaseData data = new PlayerDiseaseData();
    /**
     * There is one optional per provider, and cast in getCapability returns this same object, so
     * invalidate reaches what callers hold.
     */
    private final LazyOptional<PlayerDiseaseData> optional = LazyOptional.of(() -> data);

    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PlayerDiseaseData.class);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return cap == DISEASE_CAP ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        data.deserializeNBT(tag);
    }

    /**
     * Afterwards, callers using orElse(null), as ConsoleHost.status does, get null for this
     * entity.
     */
    public void invalidate() {
        optional.invalidate();
    }
}

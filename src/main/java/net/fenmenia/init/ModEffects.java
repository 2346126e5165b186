/*
 * Collects the mod's thirteen status effects in one deferred register under "fenmenia". Each entry
 * passes an effect constructor reference as its supplier. Forge therefore creates a single
 * instance per effect when effect registration fires, and each RegistryObject resolves to that
 * instance afterwards. Entries are independent of one another; each is found by its own path.
 */
package net.fenmenia.init;

import net.fenmenia.effect.AddictedEffect;
import net.fenmenia.effect.BrittleBonesEffect;
import net.fenmenia.effect.ChillsEffect;
import net.fenmenia.effect.CoughingFitsEffect;
import net.fenmenia.effect.FeverishEffect;
import net.fenmenia.effect.FrailtyEffect;
import net.fenmenia.effect.IllEffect;
import net.fenmenia.effect.InsomniaEffect;
import net.fenmenia.effect.LossOfAppetiteEffect;
import net.fenmenia.effect.QueasinessEffect;
import net.fenmenia.effect.SlowedReflexesEffect;
import net.fenmenia.effect.WeakenedImmunityEffect;
import net.fenmenia.effect.WithdrawalEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for all mob effects (status effects) in the mod.
 */
public final class ModEffects {
    private ModEffects() {}

    /**
     * Calling get() on any entry below throws if it runs before this register has been processed,
     * for example from a static initializer elsewhere.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "fenmenia");

    /**
     * The string is the registry path under "fenmenia". Renaming it changes the saved id, so
     * worlds storing the old id no longer resolve the effect.
     */
    public static final RegistryObject<MobEffect> ILL =
            EFFECTS.register("ill", IllEffect::new);

    /**
     * Entries are typed as plain MobEffect, so code that needs members specific to AddictedEffect
     * must cast the result of get().
     */
    public static final RegistryObject<MobEffect> ADDICTED =
            EFFECTS.register("addicted", AddictedEffect::new);

    public static final RegistryObject<MobEffect> WITHDRAWAL =
            EFFECTS.register("withdrawal", WithdrawalEffect::new);

    public static final RegistryObject<MobEffect> FRAILTY =
            EFFECTS.register("frailty", FrailtyEffect::new);

    public static final RegistryObject<MobEffect> SLOWED_REFLEXES =
            EFFECTS.register("slowed_reflexes", SlowedReflexesEffect::new);

    public static final RegistryObject<MobEffect> FEVERISH =
            EFFECTS.register("feverish", FeverishEffect::new);

    public static final RegistryObject<MobEffect> COUGHING_FITS =
            EFFECTS.register("coughing_fits", CoughingFitsEffect::new);

    public static final RegistryObject<MobEffect> LOSS_OF_APPETITE =
            EFFECTS.register("loss_of_appetite", LossOfAppetiteEffect::new);

    public static final RegistryObject<MobEffect> CHILLS =
            EFFECTS.register("chills", ChillsEffect::new);

    public static final RegistryObject<MobEffect> WEAKENED_IMMUNITY =
            EFFECTS.register("weakened_immunity", WeakenedImmunityEffect::new);

    public static final RegistryObject<MobEffect> BRITTLE_BONES =
            EFFECTS.register("brittle_bones", BrittleBonesEffect::new);

    public static final RegistryObject<MobEffect> INSOMNIA =
            EFFECTS.register("insomnia", InsomniaEffect::new);

    /**
     * Same pattern as the entries above; adding an effect needs only another register call here
     * plus its class.
     */
    public static final RegistryObject<MobEffect> QUEASINESS =
            EFFECTS.register("queasiness", QueasinessEffect::new);
}

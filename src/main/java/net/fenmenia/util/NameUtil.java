package net.fenmenia.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shared human-readable name resolution for effects and items. Uses the translated name when one
 * exists, otherwise a prettified registry path.
 */
public final class NameUtil {

    private NameUtil() {}

    /** Translated display name of the effect, falling back to a prettified registry path. */
    public static String effectName(ResourceLocation id) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (effect != null) {
            String name = effect.m_19482_().getString();
            // When no translation exists, getString returns the raw key, and this comparison
            // detects that case.
            if (!name.equals(effect.m_19481_())) return name;
        }
        return prettify(id.m_135815_());
    }

    /** Translated display name of the item, falling back to a prettified registry path. */
    public static String itemName(ResourceLocation id) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item != null) {
            String name = item.m_41466_().getString();
            if (!name.equals(item.m_5524_())) return name;
        }
        return prettify(id.m_135815_());
    }

    /** {@code terminal_coma} -> {@code Terminal Coma}; leaves null/empty untouched. */
    public static String prettify(String path) {
        if (path == null || path.isEmpty()) return path;
        // Runs of underscores produce empty words, which are skipped, so "a__b" becomes "A B" with
        // no doubled spaces.
        String[] words = path.replace('_', ' ').split(" ");
        StringBuilder sb = new StringBuilder(path.length());
        for (String w : words) {
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0)));
            // Only the first letter is upper-cased; the rest of the word keeps its original case.
            if (w.length() > 1) sb.append(w.substring(1));
        }
        return sb.toString();
    }
}

// Stand-in for net.minecraft.world.item.CreativeModeTab (plain host stand-in, not the real Minecraft).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A creative tab: title and a generator listing its items (the icon is not kept). */
public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        this.title = b.title;
        this.generator = b.generator;
    }

    /** Forge's builder factory. */
    public static Builder builder() { return new Builder(); }

    /** Host-side: the tab title. */
    public Component getTitle() { return title; }

    /** Host-side: runs the generator and returns the stacks in the order it added them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> out = new ArrayList<>();
        if (generator != null) {
            // The generator reruns on every call and duplicates are kept. Minecraft caches the
            // list and throws on a duplicate stack.
            generator.m_257865_(new ItemDisplayParameters(), item -> out.add(new ItemStack(item)));
        }
        return out;
    }

    public static class Builder {
        private Component title = Component.empty();
        private DisplayItemsGenerator generator;

        /** title */
        public Builder m_257941_(Component title) { this.title = title; return this; }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        /** build */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept(params, output) */
        void m_257865_(ItemDisplayParameters params, Output output);
    }

    /** Parameters passed to the generator (nothing the stand-in models). */
    public static class ItemDisplayParameters {
        public ItemDisplayParameters() {}
    }

    @FunctionalInterface
    public interface Output {
        /** accept: add an item to the tab */
        void m_246326_(ItemLike item);
    }
}

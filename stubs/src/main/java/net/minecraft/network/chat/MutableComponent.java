// Stand-in for net.minecraft.network.chat.MutableComponent (plain host stand-in, not the real Minecraft).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** The one Component implementation: literal text or a translation key with args. Styles are not kept. */
public class MutableComponent implements Component {
    private final String text;          // literal text, or the translation key
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    protected MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = Objects.requireNonNull(text);
        this.translatable = translatable;
        this.args = args == null ? new Object[0] : args;
    }

    static MutableComponent literalOf(String text) { return new MutableComponent(text, false, null); }

    static MutableComponent translatableOf(String key, Object[] args) { return new MutableComponent(key, true, args); }

    /** Own text without siblings. */
    public String getContentsString() {
        return translatable ? Language.getInstance().format(text, args) : text;
    }

    @Override
    public String getString() {
        if (siblings.isEmpty()) return getContentsString();
        StringBuilder sb = new StringBuilder(getContentsString());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    /** withStyle(formatting) */
    public MutableComponent m_130940_(ChatFormatting f) { return this; }
    /**
     * Ignores the formatting and returns this unchanged; the real withStyle applies it to the
     * style.
     */
    public MutableComponent withStyle(ChatFormatting f) { return m_130940_(f); }
}

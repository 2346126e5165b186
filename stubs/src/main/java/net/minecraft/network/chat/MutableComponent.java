// Stand-in for net.minecraft.network.chat.MutableComponent (plain host stand-in, not the real Minecraft).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** The one Component implementation: literal text or a translation key with args. */
public class MutableComponent implements Component {
    private final String text;          // literal text, or the translation key
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    protected MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = Objects.requireNonNull(text);
        this.translatable = translatable;
        this.args = args == null ? new Object[0] : args;
    }

    static MutableComponent literalOf(String text) { return new MutableComponent(text, false, null); }

    static MutableComponent translatableOf(String key, Object[] args) { return new MutableComponent(key, true, args); }

    /** Host-side: the translation key (null for literal text). */
    public String getKey() { return translatable ? text : null; }

    public Object[] getArgs() { return args.clone(); }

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

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    @Override
    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, translatable, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(Component sibling) { return m_7220_(sibling); }
    public MutableComponent append(String s) { return m_7220_(Component.literal(s)); }

    /** withStyle(formatting) */
    public MutableComponent m_130940_(ChatFormatting f) { style = style.applyFormat(f); return this; }
    public MutableComponent withStyle(ChatFormatting f) { return m_130940_(f); }
    public MutableComponent withStyle(ChatFormatting... fs) { style = style.applyFormats(fs); return this; }
    public MutableComponent setStyle(Style s) { style = s; return this; }

    @Override public String toString() { return getString(); }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MutableComponent m && m.text.equals(text) && m.translatable == translatable
                && Arrays.equals(m.args, args) && m.siblings.equals(siblings) && m.style.equals(style);
    }

    @Override public int hashCode() { return Objects.hash(text, translatable, siblings, style); }
}

// Stand-in for net.minecraft.network.chat.Component (plain host stand-in, not the real Minecraft).
package net.minecraft.network.chat;

/** Chat text: literal or translatable contents and appended siblings. */
public interface Component extends FormattedText {

    /** Plain text: own contents (translated) followed by every sibling's getString(). */
    @Override
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) { return MutableComponent.literalOf(text); }
    static MutableComponent literal(String text) { return m_237113_(text); }

    /** translatable(key) */
    static MutableComponent m_237115_(String key) { return MutableComponent.translatableOf(key, new Object[0]); }
    static MutableComponent translatable(String key) { return m_237115_(key); }

    /** translatable(key, args) */
    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.translatableOf(key, args); }
    static MutableComponent translatable(String key, Object... args) { return m_237110_(key, args); }

    static MutableComponent empty() { return m_237113_(""); }
}

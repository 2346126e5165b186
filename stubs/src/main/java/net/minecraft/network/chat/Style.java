// Stand-in for net.minecraft.network.chat.Style (plain host stand-in, not the real Minecraft).
package net.minecraft.network.chat;

/** Text style; the stand-in keeps no styles, so only the empty one exists. */
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style();

    private Style() {}
}

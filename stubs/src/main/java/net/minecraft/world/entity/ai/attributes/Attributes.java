// Stand-in for net.minecraft.world.entity.ai.attributes.Attributes (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    private Attributes() {}

    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute(20.0, 1.0, 1024.0);
    /** ATTACK_SPEED */
    public static final Attribute f_22283_ = new Attribute(4.0, 0.0, 1024.0);
}

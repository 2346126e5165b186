// Stand-in for net.minecraft.client.model.geom.builders.CubeDeformation (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom.builders;

/** How far armour cubes grow beyond the body. */
public class CubeDeformation {
    public final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }
}

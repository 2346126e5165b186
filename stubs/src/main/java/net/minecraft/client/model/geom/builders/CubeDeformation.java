// Stand-in for net.minecraft.client.model.geom.builders.CubeDeformation (plain host stand-in, not the real Minecraft).
package net.minecraft.client.model.geom.builders;

/** How far armour cubes grow beyond the body (not kept: nothing is rendered). */
public class CubeDeformation {
    public CubeDeformation(float grow) {}
}

// Stand-in for net.minecraft.world.entity.player.Abilities (plain host stand-in, not the real Minecraft).
package net.minecraft.world.entity.player;

/** Player abilities. instabuild is read under two names; set it with setInstabuild. */
public class Abilities {
    /** instabuild (creative) */
    public boolean f_35937_;
    public boolean instabuild;

    /** host-side: sets both names of instabuild */
    public void setInstabuild(boolean value) {
        f_35937_ = value;
        instabuild = value;
    }
}

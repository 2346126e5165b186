// Stand-in for net.minecraft.client.Minecraft (plain host stand-in, not the real Minecraft).
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.LocalPlayer;

/** The client side of the one-process game: its player, the open screen and the model layers. */
public class Minecraft {
    /** Window size screens are laid out for. */
    public static final int WINDOW_WIDTH = 427;
    public static final int WINDOW_HEIGHT = 240;

    private static final Minecraft INSTANCE = new Minecraft();

    /** The client player; set by the console host. */
    @Nullable
    public LocalPlayer f_91074_;

    /** The open screen (host-side). */
    @Nullable
    public Screen screen;

    /** Host-side: the one font screens measure with. */
    public final Font font = new Font();

    private final EntityModelSet entityModels = new EntityModelSet();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** setScreen: lays out the new screen; null closes the open one. */
    public void m_91152_(@Nullable Screen newScreen) {
        // Unlike Minecraft, the old screen gets no removed() call and null just closes.
        this.screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
        }
    }

    @Nullable
    public Screen getScreen() {
        return screen;
    }

    /** getEntityModels. */
    public EntityModelSet m_167973_() {
        return entityModels;
    }
}

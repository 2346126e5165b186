// Stand-in for com.mojang.blaze3d.systems.RenderSystem (plain host stand-in, not the real Minecraft).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    /** Nothing is painted, so the shader tint is ignored. */
    public static void setShaderColor(float r, float g, float b, float a) {
    }
}

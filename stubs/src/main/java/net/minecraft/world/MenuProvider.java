// Stand-in for net.minecraft.world.MenuProvider (plain host stand-in, not the real Minecraft).
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Something that opens a menu: a title plus the server menu constructor (m_7208_). */
public interface MenuProvider extends MenuConstructor {
    /** getDisplayName: the menu title */
    Component m_5446_();
}

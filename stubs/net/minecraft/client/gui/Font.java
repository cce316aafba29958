// Stand-in of Minecraft's font, for building without the game: the renderer stand-in needs no glyphs.
package net.minecraft.client.gui;

public class Font {
}

// Stand-in of Minecraft's game client, for building without the game: one window size, the open screen,
// and the world it is in.
package net.minecraft.client;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {

    private static Minecraft instance;

    public final Font font = new Font();
    public ClientLevel f_91073_;
    private final int width;
    private final int height;
    private Screen screen;

    /**
     * Starts the client with its window size; it becomes the running one.
     */
    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    public Screen screen() {
        return screen;
    }

    /**
     * Draws one frame of the open screen and returns the strings drawn.
     */
    public List<GuiGraphics.Text> renderFrame() {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0f);
        return graphics.texts();
    }
}

// Stand-in of Minecraft's renderer, for building without the game: it draws nothing and records each
// string drawn, in order, with its position and colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {

    /**
     * A string drawn: x is its left edge, or its centre when it was drawn centred.
     */
    public record Text(String text, int x, int y, int color) {}

    private final List<Text> texts = new ArrayList<>();

    public List<Text> texts() {
        return texts;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
    }

    public void m_280137_(Font font, String text, int centreX, int y, int color) {
        texts.add(new Text(text, centreX, y, color));
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
    }
}

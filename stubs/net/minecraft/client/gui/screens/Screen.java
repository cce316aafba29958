// Stand-in of Minecraft's screen, for building without the game: holds its buttons, draws their labels,
// and takes a click at a point and Escape from the client stand-in.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    private final Component title;
    private final List<Button> buttons = new ArrayList<>();
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected int f_96543_;
    protected int f_96544_;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Called by the client as it opens this screen at its window size; lays the screen out anew.
     */
    public void init(Minecraft client, int width, int height) {
        f_96541_ = client;
        f_96547_ = client.font;
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_142416_(Button button) {
        buttons.add(button);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) {
            button.render(graphics, f_96547_);
        }
    }

    /**
     * Presses the first button under the point.
     */
    public void click(double x, double y) {
        for (Button button : buttons) {
            if (button.mouseClicked(x, y)) {
                return;
            }
        }
    }

    public void pressEscape() {
        m_7379_();
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}

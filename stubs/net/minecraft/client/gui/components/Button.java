// Stand-in of Minecraft's button, for building without the game: a labelled rectangle that runs its
// action when clicked inside.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {

    public interface OnPress {
        void onPress(Button button);
    }

    private final Component message;
    private final OnPress onPress;
    private int x;
    private int y;
    private int width;
    private int height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    /**
     * Presses the button when the point lies on it, and says whether it did.
     */
    public boolean mouseClicked(double mouseX, double mouseY) {
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (inside) {
            onPress.onPress(this);
        }
        return inside;
    }

    /**
     * Draws the label centred on the button.
     */
    public void render(GuiGraphics graphics, Font font) {
        graphics.m_280137_(font, message.text(), x + width / 2, y + (height - 8) / 2, 0xffffffff);
    }

    public static final class Builder {

        private final Button button;

        private Builder(Button button) {
            this.button = button;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button m_253136_() {
            return button;
        }
    }
}

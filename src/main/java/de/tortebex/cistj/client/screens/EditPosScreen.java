/*
 * Lets the player move the health HUD by dragging the mouse while this screen is open. Each drag
 * writes the cursor position straight into the shared HealthHudElement.hudPosition, and closing
 * the screen saves that position to file. The game keeps running underneath because the screen
 * does not pause it.
 */
package de.tortebex.cistj.client.screens;

import de.tortebex.cistj.client.hud.HealthHudElement;
import de.tortebex.cistj.client.utils.Utils;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class EditPosScreen extends Screen {
    public EditPosScreen() {
        super(Component.literal("Edit position"));
    }

    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float delta) {
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        // The HUD jumps to the cursor point itself, not by the dx/dy offset, and the cast
        // truncates fractions, so x 12.7 becomes 12.
        HealthHudElement.hudPosition.x = (int) event.x();
        HealthHudElement.hudPosition.y = (int) event.y();
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // Saving comes before super.onClose so the last dragged position is on disk once the
        // screen is gone.
        Utils.saveHudPositionToFile();
        super.onClose();
    }
}

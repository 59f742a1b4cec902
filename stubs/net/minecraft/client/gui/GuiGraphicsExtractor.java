// Stand-in for Minecraft's renderer: prints each text drawn.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    public void text(Object font, String text, int x, int y, int color) {
        System.out.printf("[hud] %d %d %08X %s%n", x, y, color, text);
    }
}

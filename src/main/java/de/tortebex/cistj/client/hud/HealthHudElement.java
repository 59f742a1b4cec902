/*
 * Draws the prediction line that TickEvent computes, at the position CISTJClient loads. Text and
 * colour are static fields rewritten each tick. Nothing is drawn while the mod is disabled or
 * force-disabled.
 */
package de.tortebex.cistj.client.hud;

import de.tortebex.cistj.client.config.Config;
import de.tortebex.cistj.client.main.CISTJClient;
import de.tortebex.cistj.client.objects.HudPosition;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class HealthHudElement implements HudElement {

    /**
     * Must be set before the first render; CISTJClient.loadHudPosition assigns it on every path.
     */
    public static HudPosition hudPosition;
    public static String text = "not initialized";

    /**
     * ARGB colour, shown until the first tick overwrites it.
     */
    public static int color = 0xFFFF0000;

    @Override
    public void extractRenderState(final GuiGraphicsExtractor guiGraphics, final DeltaTracker deltaTracker) {
        if(!Config.enabled || CISTJClient.forceDisable)
            return;

        guiGraphics.text(Minecraft.getInstance().font, text, hudPosition.x, hudPosition.y, color);
    }
}

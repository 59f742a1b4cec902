/*
 * Mutable screen coordinates of the HUD text, read from and written to JSON with Gson.
 */
package de.tortebex.cistj.client.objects;

public class HudPosition {
    public int x;
    public int y;

    public HudPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

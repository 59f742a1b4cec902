// Stand-in for Minecraft's mouse event.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y) {
}

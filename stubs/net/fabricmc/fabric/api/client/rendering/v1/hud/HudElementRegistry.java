// Stand-in for Fabric API's HUD registry: the elements drawn each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.Identifier;

public class HudElementRegistry {
    public static final List<HudElement> elements = new CopyOnWriteArrayList<>();

    public static void addFirst(Identifier id, HudElement element) {
        elements.add(0, element);
    }
}

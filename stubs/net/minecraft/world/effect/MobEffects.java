// Stand-in for Minecraft's effects that fall damage depends on.
package net.minecraft.world.effect;

public enum MobEffects {
    JUMP_BOOST, RESISTANCE
}

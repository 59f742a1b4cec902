// Stand-in for Minecraft's active effect.
package net.minecraft.world.effect;

public record MobEffectInstance(int getAmplifier) {
}

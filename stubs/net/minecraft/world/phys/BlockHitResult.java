// Stand-in for Minecraft's ray-cast result on a block, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(Type getType, Vec3 getLocation, BlockPos getBlockPos) implements HitResult {
}

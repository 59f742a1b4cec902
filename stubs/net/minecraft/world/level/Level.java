// Stand-in for Minecraft's world: its placed blocks.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();

    /**
     * Unset positions give null here, whereas Minecraft gives air.
     */
    public BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }
}

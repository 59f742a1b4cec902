// Stand-in for Minecraft's block list: the landing blocks, stone and a bed.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block STONE = new Block();
    public static final Block SLIME_BLOCK = new Block();
    public static final Block WATER = new Block();
    public static final Block COBWEB = new Block();
    public static final Block HONEY_BLOCK = new Block();
    public static final Block HAY_BLOCK = new Block();
    public static final Block RED_BED = new BedBlock();
}

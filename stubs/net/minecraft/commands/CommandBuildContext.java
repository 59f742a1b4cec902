// Stand-in for Minecraft's command context.
package net.minecraft.commands;

public class CommandBuildContext {
}

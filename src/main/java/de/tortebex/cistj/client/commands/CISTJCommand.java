/*
 * Registers the client-side command "CISTJ editPos". When run, it posts a red chat notice and then
 * shows EditPosScreen. register must be called during client setup so that the callback is hooked
 * before the dispatcher builds its commands.
 */
package de.tortebex.cistj.client.commands;

import de.tortebex.cistj.client.screens.EditPosScreen;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class CISTJCommand {

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((commandDispatcher, commandBuildContext) ->
                commandDispatcher.register(
                        ClientCommands.literal("CISTJ").then(
                                ClientCommands.literal("editPos").executes(commandContext -> {
                                    Minecraft.getInstance().player.sendSystemMessage(Component.literal("§4Repositioning screen opened. When finished, press escape."));
                                    // The screen switch is queued with execute to run on the
                                    // client thread, not set inside the command callback.
                                    // Returning 1 reports success to the dispatcher.
                                    Minecraft.getInstance().execute(() -> Minecraft.getInstance().setScreenAndShow(new EditPosScreen()));
                                    return 1;
                                })
                        )
                )
        );
    }
}

// Stand-in for Minecraft and its mod loader: starts the mods, then plays one action a line from standard input.
package net.minecraft.client.main;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.*;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Unlike Minecraft's Main, which launches the game, this class loads the client entrypoints from
 * every fabric.mod.json on the classpath itself. It then replays text actions, one per line or per
 * act call, with no game loop.
 */
public class Main {
    static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, UTF_8));
        Path gameDir = Path.of("");
        String server = null;
        // Reads only --gameDir and --server pairs and skips all other arguments.
        for(int i = 0; i + 1 < args.length; i += 2) {
            if(args[i].equals("--gameDir"))
                gameDir = Path.of(args[i + 1]);
            else if(args[i].equals("--server"))
                server = args[i + 1];
        }
        start(gameDir, server);
        Scanner in = new Scanner(System.in, UTF_8);
        while(in.hasNextLine())
            act(in.nextLine().trim());
    }

    public static void start(Path gameDir, String server) throws Exception {
        FabricLoader.getInstance().gameDir = gameDir;
        Minecraft.getInstance().player = new LocalPlayer();
        Minecraft.getInstance().server = server == null ? null : new ServerData(server);
        for(URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try(InputStream mod = url.openStream()) {
                JsonObject entrypoints = JsonParser.parseString(new String(mod.readAllBytes(), UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
                if(entrypoints != null && entrypoints.has("client"))
                    for(JsonElement entry : entrypoints.getAsJsonArray("client"))
                        ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        for(ClientCommandRegistrationCallback listener : ClientCommandRegistrationCallback.EVENT.listeners)
            listener.register(dispatcher, new CommandBuildContext());
    }

    /** Runs one action, then the tasks queued for the client thread. */
    public static void act(String line) throws Exception {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        String[] words = line.split(" +");
        if(line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), new FabricClientCommandSource() {});
            } catch(CommandSyntaxException e) {
                player.sendSystemMessage(Component.literal(e.getMessage()));
            }
        } else switch(words[0]) {
            case "health" -> player.health = Float.parseFloat(words[1]);
            case "absorption" -> player.absorption = Float.parseFloat(words[1]);
            case "y" -> player.y = Double.parseDouble(words[1]);
            case "fall" -> player.fallDistance = Double.parseDouble(words[1]);
            case "look" -> {
                player.hit = new BlockHitResult(HitResult.Type.MISS, null, null);
                if(!words[1].equals("none")) {
                    double y = Double.parseDouble(words[2]);
                    BlockPos pos = new BlockPos(0, (int) Math.ceil(y) - 1, 0);
                    player.level.blocks.put(pos, new BlockState((Block) Blocks.class.getField(words[1].toUpperCase()).get(null)));
                    player.hit = new BlockHitResult(HitResult.Type.BLOCK, new Vec3(0, y, 0), pos);
                }
            }
            case "effect" -> {
                MobEffects effect = MobEffects.valueOf(words[1].toUpperCase());
                if(words[2].equals("none"))
                    player.effects.remove(effect);
                else
                    player.effects.put(effect, new MobEffectInstance(Integer.parseInt(words[2])));
            }
            case "armor" -> {
                String[] parts = line.split(" +", 3);
                ItemStack stack = new ItemStack();
                if(parts.length > 2)
                    for(String enchantment : parts[2].split(" *, *")) {
                        int space = enchantment.lastIndexOf(' ');
                        stack.enchantments.put(enchantment.substring(0, space), Integer.parseInt(enchantment.substring(space + 1)));
                    }
                player.armor.put(EquipmentSlot.valueOf(parts[1].toUpperCase()), stack);
            }
            case "server" -> mc.server = words[1].equals("none") ? null : new ServerData(words[1]);
            case "drag" -> {
                if(mc.screen != null)
                    mc.screen.mouseDragged(new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2])), 0, 0);
            }
            case "esc" -> {
                if(mc.screen != null)
                    mc.screen.onClose();
            }
            case "tick" -> {
                for(int i = 0; i < Integer.parseInt(words[1]); i++) {
                    // Each tick waits 50 ms, Minecraft's tick length, but runs only the
                    // end-of-tick listeners. The HUD is drawn once after all ticks instead of
                    // every frame.
                    Thread.sleep(50);
                    for(ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners)
                        listener.onEndTick(mc);
                }
                for(HudElement element : HudElementRegistry.elements)
                    element.extractRenderState(new GuiGraphicsExtractor(), new DeltaTracker());
            }
            default -> System.err.println("Unknown action: " + line);
        }
        // Tasks given to Minecraft.execute run only here, after each action.
        for(Runnable task; (task = mc.tasks.poll()) != null; )
            task.run();
    }
}

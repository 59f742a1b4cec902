/*
 * Client entry point. It loads settings, registers the editPos command, and reads the HUD position
 * from CISTJ/HudPosition.json in the config directory. It then starts a background worker every
 * three seconds and hooks the HUD element and the end-of-tick handler. The worker thread writes
 * forceDisable, and the tick and render code read it on the client thread. Loading the position
 * comes before HUD registration, so hudPosition is set before anything draws.
 */
package de.tortebex.cistj.client.main;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.tortebex.cistj.client.commands.CISTJCommand;
import de.tortebex.cistj.client.config.Config;
import de.tortebex.cistj.client.events.TickEvent;
import de.tortebex.cistj.client.hud.HealthHudElement;
import de.tortebex.cistj.client.objects.HudPosition;
import de.tortebex.cistj.client.runnables.Worker;
import de.tortebex.cistj.client.utils.Utils;

import eu.midnightdust.lib.config.MidnightConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

public class CISTJClient implements ClientModInitializer {

	/**
	 * Marked volatile because the worker writes it from its own thread while the client thread
	 * reads it.
	 */
	public static volatile boolean forceDisable = false;
	public static Path path = FabricLoader.getInstance().getConfigDir().resolve("CISTJ");
	public static Path file = path.resolve("HudPosition.json");
	public static Gson gson = new GsonBuilder().setPrettyPrinting().create();

	@Override
	public void onInitializeClient() {

		// Initialised first, because the worker, tick handler and HUD all read Config's static
		// fields.
		MidnightConfig.init("cistj", Config.class);

		CISTJCommand.register();

		loadHudPosition();

		ScheduledExecutorService scheduler =
				Executors.newSingleThreadScheduledExecutor(r -> {
					Thread t = new Thread(r, "CISTJ");
					// A daemon thread, so the scheduler does not keep the JVM alive once the game
					// exits.
					t.setDaemon(true);
					return t;
				});


		// Runs first with no delay, then every 3000 ms; the worker itself rechecks the server only
		// about every 30 s.
		scheduler.scheduleAtFixedRate(new Worker(), 0, 3000, TimeUnit.MILLISECONDS);

		HudElementRegistry.addFirst(Identifier.withDefaultNamespace("cistj"), new HealthHudElement());
		ClientTickEvents.END_CLIENT_TICK.register(new TickEvent());
	}

	void loadHudPosition() {
		try {
			Files.createDirectories(path);
			if(!Files.exists(file))
				Files.createFile(file);

			// A freshly created empty file parses to null with Gson, which the check below
			// handles.
			HealthHudElement.hudPosition = gson.fromJson(Files.readString(file), new TypeToken<HudPosition>(){}.getType());
			if(HealthHudElement.hudPosition == null) {
				// A missing or empty position falls back to 1, 1, which is then saved through
				// Utils.
				HealthHudElement.hudPosition = new HudPosition(1, 1);
				Utils.saveHudPositionToFile();
			}
		} catch(Exception e){
			// On failure the error is printed and the HUD is drawn at 1, 1.
			e.printStackTrace();
			HealthHudElement.hudPosition = new HudPosition(1, 1);
		}
	}
}

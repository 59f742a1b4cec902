// Stand-in for the Minecraft client: player, screen, server, task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public volatile LocalPlayer player;
    public final Object font = new Object();
    public volatile ServerData server;
    public Screen screen;
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ServerData getCurrentServer() {
        return server;
    }

    public void execute(Runnable task) {
        // This only queues the task; Main.act runs the queue, whereas Minecraft runs queued tasks
        // on its game thread.
        tasks.add(task);
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
    }
}

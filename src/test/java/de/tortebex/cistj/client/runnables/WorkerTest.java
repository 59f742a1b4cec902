/*
 * Serves a forbidden-server list from a local HTTP server, points Worker at it through a system
 * property and runs the check against the current server. The blocked address is written with
 * other letter case and with a port, so a match expects both to be ignored. Chat is captured from
 * System.out, where the stub player prints it.
 */
package de.tortebex.cistj.client.runnables;

import com.sun.net.httpserver.HttpServer;

import de.tortebex.cistj.client.main.CISTJClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.Test;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WorkerTest {

    @Test
    void forbiddenServerForcesTheModOffWithOneMessageAndAnotherTurnsItOn() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        HttpServer list = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        list.createContext("/forbidden", exchange -> {
            byte[] body = "{\"servers\": [\"blocked.example\"]}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        list.start();
        System.setProperty("cistj.forbiddenUrl", "http://localhost:" + list.getAddress().getPort() + "/forbidden");
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        System.setOut(new PrintStream(chat, true, UTF_8));
        Minecraft.getInstance().player = new LocalPlayer();
        Minecraft.getInstance().server = new ServerData("Play.BLOCKED.example:25565");

        Worker worker = new Worker();
        worker.run();
        // lastChecked is reset before each further run. Only one message after two runs means the
        // repeat does not send it again.
        worker.lastChecked = 0;
        worker.run();
        list.stop(0);
        assertTrue(CISTJClient.forceDisable);
        assertEquals("[chat] §3CISTJ is §cnot allowed §3on this Server and has been §cdisabled.\n", chat.toString(UTF_8));

        // The list server is already stopped, yet a different server is expected to clear
        // forceDisable.
        Minecraft.getInstance().server = new ServerData("play.other.example");
        worker.lastChecked = 0;
        worker.run();
        assertFalse(CISTJClient.forceDisable);
    }
}

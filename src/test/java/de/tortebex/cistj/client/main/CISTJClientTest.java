package de.tortebex.cistj.client.main;

import de.tortebex.cistj.client.hud.HealthHudElement;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CISTJClientTest {

    @TempDir
    static Path gameDir;

    @Test
    void freshStartWritesTheConfigAndPositionThenReadsAnExistingPosition() throws Exception {
        Main.start(gameDir, null);
        assertEquals("{\n  \"enabled\": true,\n  \"updateWhenFalling\": false\n}", Files.readString(gameDir.resolve("config/cistj.json")));
        assertEquals("{\n  \"x\": 1,\n  \"y\": 1\n}", Files.readString(gameDir.resolve("config/CISTJ/HudPosition.json")));

        Files.writeString(CISTJClient.file, "{\"x\": 7, \"y\": 9}");
        new CISTJClient().loadHudPosition();
        assertEquals(7, HealthHudElement.hudPosition.x);
        assertEquals(9, HealthHudElement.hudPosition.y);
    }
}

/*
 * Starts the mod once in an empty temporary directory, checks the JSON files it writes, then
 * checks the edit-position screen round trip. Tests run in method-name order, so the fresh files
 * are checked before the second test overwrites the position.
 */
package de.tortebex.cistj.client.main;

import de.tortebex.cistj.client.hud.HealthHudElement;
import de.tortebex.cistj.client.screens.EditPosScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

@TestMethodOrder(MethodOrderer.MethodName.class)
class CISTJClientTest {

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        Main.start(gameDir, null);
    }

    @Test
    void startInAFreshGameDirWritesTheConfigAndPositionOneOne() throws Exception {
        assertEquals("{\n  \"enabled\": true,\n  \"updateWhenFalling\": false\n}", Files.readString(gameDir.resolve("config/cistj.json")));
        assertEquals("{\n  \"x\": 1,\n  \"y\": 1\n}", Files.readString(gameDir.resolve("config/CISTJ/HudPosition.json")));
    }

    @Test
    void thenEditPosOpensTheScreenWhoseDragAndCloseSaveThePositionThatTheNextStartReads() throws Exception {
        Main.act("/CISTJ editPos");
        assertInstanceOf(EditPosScreen.class, Minecraft.getInstance().screen);
        // Dragging to 40 25 moves the position, and esc closes the screen, which is expected to
        // write it to the file.
        Main.act("drag 40 25");
        Main.act("esc");
        assertEquals("{\n  \"x\": 40,\n  \"y\": 25\n}", Files.readString(CISTJClient.file));

        // Clearing the static first shows that loadHudPosition reads the file rather than keeping
        // the old value.
        HealthHudElement.hudPosition = null;
        new CISTJClient().loadHudPosition();
        assertEquals(25, HealthHudElement.hudPosition.y);
        // A truncated file is expected to fall back to the default position 1 1.
        Files.writeString(CISTJClient.file, "{\"x\": 5,");
        new CISTJClient().loadHudPosition();
        assertEquals(1, HealthHudElement.hudPosition.y);
    }
}

package de.tortebex.cistj.client.commands;

import de.tortebex.cistj.client.screens.EditPosScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

class CISTJCommandTest {

    @TempDir
    static Path gameDir;

    @Test
    void editPosOpensTheScreenAndADragAndCloseSaveThePosition() throws Exception {
        Main.start(gameDir, null);
        Main.act("/CISTJ editPos");
        assertInstanceOf(EditPosScreen.class, Minecraft.getInstance().screen);

        Main.act("drag 40 25");
        Main.act("esc");
        assertNull(Minecraft.getInstance().screen);
        assertEquals("{\n  \"x\": 40,\n  \"y\": 25\n}", Files.readString(gameDir.resolve("config/CISTJ/HudPosition.json")));
    }
}

/*
 * Drives the mod through the Main harness and checks the HUD text and colour that HealthHudElement
 * holds after each scripted tick. The game starts once in a shared temporary directory. Before
 * each test the player, protection level and Config flags are reset. Within a test, actions carry
 * over between hud calls, so the order of assertions matters.
 */
package de.tortebex.cistj.client.events;

import de.tortebex.cistj.client.config.Config;
import de.tortebex.cistj.client.hud.HealthHudElement;
import de.tortebex.cistj.client.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TickEventTest {

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        Main.start(gameDir, null);
    }

    @BeforeEach
    void newPlayer() {
        Minecraft.getInstance().player = new LocalPlayer();
        // Clears any protection level counted from an earlier test's armour, since the new player
        // wears none.
        Utils.updateProtectionLevel();
        Config.enabled = true;
        Config.updateWhenFalling = false;
    }

    /** Runs the launcher's actions and one tick; gives the HUD text and colour. */
    static String hud(String... actions) throws Exception {
        for(String action : actions)
            Main.act(action);
        // The tick draws the HUD once after the listeners, so the static fields reflect the
        // actions just applied.
        Main.act("tick 1");
        return HealthHudElement.text + " " + Integer.toHexString(HealthHudElement.color);
    }

    @Test
    void heartsLeftAndTheirColour() throws Exception {
        // The expected values fit a fresh player at y 80 with 20 health: stone at 70 is a 10-block
        // fall, 10−3=7 damage, 13 health left, shown as 6.5 hearts.
        assertEquals("Jump: 6.5❤ left ff00ff00", hud("look stone 70"));
        assertEquals("Jump: 8.5❤ left ff00ff00", hud("absorption 4"));
        assertEquals("Jump: -6.5❤ left ffff0000", hud("look stone 40"));
        assertEquals("Jump: 0.5❤ left ffffa500", hud("absorption 0", "look stone 58"));
        assertEquals("Jump: 10.0❤ left ff00ff00", hud("look stone 90"));
        assertEquals("Jump: 0.0❤ left ffff0000", hud("look none"));
    }

    @Test
    void landingBlockScalesTheDamage() throws Exception {
        for(String soft : new String[] {"slime_block", "water", "cobweb"})
            assertEquals("Jump: 10.0❤ left ff00ff00", hud("look " + soft + " 40"));
        assertEquals("Jump: 9.5❤ left ff00ff00", hud("look hay_block 70"));
        assertEquals("Jump: 9.5❤ left ff00ff00", hud("look honey_block 70"));
        assertEquals("Jump: 8.5❤ left ff00ff00", hud("look red_bed 70"));
    }

    @Test
    void jumpBoostAndResistanceLowerTheDamage() throws Exception {
        // 7.5 hearts is 15 health, so 5 damage, two less than plain stone at 70 gives.
        assertEquals("Jump: 7.5❤ left ff00ff00", hud("look stone 70", "effect jump_boost 1"));
        assertEquals("Jump: 8.0❤ left ff00ff00", hud("effect jump_boost none", "effect resistance 1"));
    }

    @Test
    void featherFallingAndProtectionAddUpToAtMostEightyPercent() throws Exception {
        Main.act("armor feet Feather Falling 2, Protection 3");
        Main.act("armor head Protection 3");
        // The protection level is cached by updateProtectionLevel, so it is called after each
        // armour change and before reading the HUD.
        Utils.updateProtectionLevel();
        assertEquals("Jump: 3.0❤ left ff00ff00", hud("look stone 50"));
        for(String slot : new String[] {"head", "chest", "legs"})
            Main.act("armor " + slot + " Protection 4");
        Main.act("armor feet Feather Falling 4, Protection 4");
        Utils.updateProtectionLevel();
        assertEquals("Jump: 7.5❤ left ff00ff00", hud());
    }

    @Test
    void textIsHeldWhileFallingAndJustAfterUnlessUpdateWhenFalling() throws Exception {
        hud("look stone 70");
        // These actions run before hud's own tick, and the earlier 6.5 is still expected.
        assertEquals("Jump: 6.5❤ left ff00ff00", hud("look stone 40", "fall 2.5", "tick 1", "fall 0"));
        // One tick later the held text updates: a 40-block fall from y 80 deals 37, leaving −17
        // health, which is −8.5 hearts.
        assertEquals("Jump: -8.5❤ left ffff0000", hud("tick 1"));
        Config.updateWhenFalling = true;
        assertEquals("Jump: 6.5❤ left ff00ff00", hud("look stone 70", "fall 2.5"));
    }

    @Test
    void disabledModNeitherChangesNorDrawsTheText() throws Exception {
        hud("look stone 70");
        Config.enabled = false;
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        System.setOut(new PrintStream(drawn));
        assertEquals("Jump: 6.5❤ left ff00ff00", hud("look stone 40"));
        // GuiGraphicsExtractor prints each drawn text to System.out, so empty output means nothing
        // was drawn.
        assertEquals("", drawn.toString());
    }
}

/*
 * Reads armour enchantment levels of the local player by matching the enchantments' text form. The
 * Protection levels of all four armour slots are summed into TickEvent.protectionLevel. The HUD
 * position is written as JSON to CISTJClient.file.
 */
package de.tortebex.cistj.client.utils;

import de.tortebex.cistj.client.events.TickEvent;
import de.tortebex.cistj.client.hud.HealthHudElement;
import de.tortebex.cistj.client.main.CISTJClient;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Utils {
    public static int getFeatherFallingLevel() {
        ItemStack boots = Minecraft.getInstance().player.getItemBySlot(EquipmentSlot.FEET);
        // Boots without Feather Falling, or an empty feet slot, give 0.
        return getEnchantmentLevel(boots, "Feather Falling");
    }

    public static void updateProtectionLevel() {
        // Get the player's armor slots
        LocalPlayer player = Minecraft.getInstance().player;
        if(player == null) {
            // With no player the total is reset to 0 rather than keeping the last computed value.
            TickEvent.protectionLevel = 0;
            return;
        }

        ItemStack head = player.getItemBySlot(EquipmentSlot.HEAD);
        int headLevel = getEnchantmentLevel(head, "Protection");

        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        int chestLevel = getEnchantmentLevel(chest, "Protection");

        ItemStack legs = player.getItemBySlot(EquipmentSlot.LEGS);
        int legsLevel = getEnchantmentLevel(legs, "Protection");

        ItemStack feet = player.getItemBySlot(EquipmentSlot.FEET);
        int feetLevel = getEnchantmentLevel(feet, "Protection");

        // Each slot adds its own level, so Protection 4 on all four pieces gives 16, and
        // unenchanted pieces add 0.
        TickEvent.protectionLevel = headLevel + chestLevel + legsLevel + feetLevel;
    }

    /**
     * Reads the level from the enchantments' text form: the name, then "}=" or "}=>", then digits,
     * so "Protection}=>3" gives 3. A name after another word, as in "Fire Protection", is not
     * counted. The name goes into the regex as is; no match gives 0.
     */
    public static int getEnchantmentLevel(ItemStack stack, String enchantment) {
        String regex = "(?<!\\w )" + enchantment + "}=>?(\\d+)";
        Pattern pattern = Pattern.compile(regex);
        // The match runs on the toString of the enchantments, so the result depends on that text
        // layout.
        Matcher matcher = pattern.matcher(stack.getEnchantments().toString());
        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        }
        return 0;
    }

    public static void saveHudPositionToFile() {
        try {
            Files.writeString(CISTJClient.file, CISTJClient.gson.toJson(HealthHudElement.hudPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Checks how Utils reads enchantment levels from an item's enchantment text, and how it sums
 * Protection over the armour slots into TickEvent.protectionLevel.
 */
package de.tortebex.cistj.client.utils;

import de.tortebex.cistj.client.events.TickEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UtilsTest {

    @Test
    void enchantmentLevelIsReadFromBothTextFormsAndZeroWithoutMatch() {
        ItemStack boots = new ItemStack();
        boots.enchantments.put("Feather Falling", 4);
        assertEquals(4, Utils.getEnchantmentLevel(boots, "Feather Falling"));
        assertEquals(0, Utils.getEnchantmentLevel(boots, "Protection"));
        // Overrides the text with the second form, which uses = instead of the stub's }=>.
        ItemStack helmet = new ItemStack() {
            @Override
            public Object getEnchantments() {
                return "{Protection}=3}";
            }
        };
        assertEquals(3, Utils.getEnchantmentLevel(helmet, "Protection"));
    }

    @Test
    void protectionLevelSumsTheFourArmourSlotsAndIsZeroWithoutPlayer() throws Exception {
        Minecraft.getInstance().player = new LocalPlayer();
        // Only plain Protection counts: 1+2+3+4=10, while Fire Protection 4 on the head must not
        // match.
        for(String armor : new String[] {"head Fire Protection 4, Protection 1", "chest Protection 2", "legs Protection 3", "feet Protection 4"})
            Main.act("armor " + armor);
        Utils.updateProtectionLevel();
        assertEquals(10, TickEvent.protectionLevel);
        // With no player the level is expected to reset to 0, not keep 10.
        Minecraft.getInstance().player = null;
        Utils.updateProtectionLevel();
        assertEquals(0, TickEvent.protectionLevel);
    }
}

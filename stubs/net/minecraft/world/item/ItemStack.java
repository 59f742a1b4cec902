// Stand-in for Minecraft's item stack: its enchantments, as text "name}=>level".
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class ItemStack {
    public final Map<String, Integer> enchantments = new LinkedHashMap<>();

    public Object getEnchantments() {
        StringJoiner text = new StringJoiner(", ", "{", "}");
        enchantments.forEach((name, level) -> text.add(name + "}=>" + level));
        return text;
    }
}

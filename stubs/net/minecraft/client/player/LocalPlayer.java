// Stand-in for Minecraft's player: health, height, fall, target, effects, armour, chat.
package net.minecraft.client.player;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class LocalPlayer {
    public float health = 20, absorption;
    public double y = 80, fallDistance;
    public HitResult hit = new BlockHitResult(HitResult.Type.MISS, null, null);
    public final Level level = new Level();
    public final Map<MobEffects, MobEffectInstance> effects = new ConcurrentHashMap<>();
    public final Map<EquipmentSlot, ItemStack> armor = new ConcurrentHashMap<>();

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    /**
     * Ignores its arguments and returns the preset hit, unlike Minecraft, which ray-casts from the
     * player's eyes.
     */
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        return hit;
    }

    public double getY() {
        return y;
    }

    public float getHealth() {
        return health;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public Level level() {
        return level;
    }

    public MobEffectInstance getEffect(MobEffects effect) {
        return effects.get(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return armor.getOrDefault(slot, new ItemStack());
    }
}

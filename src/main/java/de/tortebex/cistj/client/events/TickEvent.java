/*
 * Estimates, on every client tick, how many hearts the player would keep after falling onto the
 * block they are looking at. The result goes into HealthHudElement's static text and colour, which
 * the HUD element then draws. getRemainingHealth does the estimate, and onEndTick turns it into a
 * label and colour. lastFall pauses updates while the player is falling. protectionLevel is read
 * here but never set in this class.
 */
package de.tortebex.cistj.client.events;

import de.tortebex.cistj.client.config.Config;
import de.tortebex.cistj.client.hud.HealthHudElement;
import de.tortebex.cistj.client.main.CISTJClient;
import de.tortebex.cistj.client.utils.Utils;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class TickEvent implements ClientTickEvents.EndTick {

    /**
     * Each point removes 4% of predicted damage and shares the 80% cap with feather falling.
     */
    public static int protectionLevel = 0;

    /**
     * Milliseconds timestamp of the latest tick spent falling while updateWhenFalling is off.
     * Updates stay paused for 100 ms after it.
     */
    public static long lastFall = 0L;

    public void onEndTick(Minecraft client) {

        if (Config.enabled && !CISTJClient.forceDisable) {
            double remainingHealth = getRemainingHealth(client);
            remainingHealth = Math.ceil(remainingHealth * 2) / 2;        // round up to the nearest 0.5

            // The sentinel survives the rounding unchanged: -2147483648 times 2 is exact in a
            // double, ceil keeps it, and halving restores it. That is why this check can come
            // after the rounding.
            if (remainingHealth == Integer.MIN_VALUE)
                return;

            // Zero or below means the fall is predicted fatal, shown in red. getRemainingHealth
            // also returns 0 when there is no player or no block in view, and that shows here as
            // red 0.0.
            if (remainingHealth <= 0) {
                HealthHudElement.text = "Jump: " + remainingHealth + "❤ left";
                HealthHudElement.color = 0xFFFF0000;
            } else if (remainingHealth == 0.5) {
                HealthHudElement.text = "Jump: 0.5❤ left";
                HealthHudElement.color = 0xFFFFA500;
            } else {
                HealthHudElement.text = "Jump: " + remainingHealth + "❤ left";
                HealthHudElement.color = 0xFF00FF00;
            }
        }
    }

    /**
     * Result is (health + absorption) / 2 minus the predicted damage in hearts. It returns 0 when
     * there is no player or nothing is hit, and Integer.MIN_VALUE while updates are paused.
     */
    public double getRemainingHealth(Minecraft client) {
        final LocalPlayer player = client.player;

        if(player == null)
            return 0;

        if(!Config.updateWhenFalling && player.fallDistance > 0)
            lastFall = System.currentTimeMillis();

        // Integer.MIN_VALUE signals that the display should not be updated
        if((System.currentTimeMillis() - lastFall) <= 100)
            return Integer.MIN_VALUE;

        // Ray-casts up to 999 blocks along the view with fluids included (third argument true), so
        // water surfaces can be hit.
        HitResult h = player.pick(999, 0.0F, true);

        if(h.getType() != HitResult.Type.BLOCK)
            return 0;

        final double yBlock = h.getLocation().y;
        final double yPlayer = player.getY();
        // A target above the player's feet means no fall, so the player's full hearts are
        // returned.
        if (yBlock > yPlayer)
            return (player.getHealth() + player.getAbsorptionAmount()) / 2;

        double distance = yPlayer - yBlock;
        // Each block beyond 3 costs half a heart. A 10-block drop gives (10 - 3) * 2 / 4 = 3.5
        // hearts. The next line floors the result to half-heart steps, so 3.7 becomes 3.5.
        double damage = ((distance - 3) * 2) / 4;
        damage = (Math.floor(damage * 2)) / 2;

        if(damage < 0)
            damage = 0;

        if(h instanceof BlockHitResult b) {
            BlockState state = player.level().getBlockState(b.getBlockPos());
            // These blocks are treated as cancelling the fall, so full hearts return before any
            // reductions apply.
            if(state.getBlock() == Blocks.SLIME_BLOCK || state.getBlock() == Blocks.WATER || state.getBlock() == Blocks.COBWEB)
                return (player.getHealth() + player.getAbsorptionAmount()) / 2;

            // Honey and hay keep 20% of the damage; beds below keep 50%.
            if(state.getBlock() == Blocks.HONEY_BLOCK || state.getBlock() == Blocks.HAY_BLOCK)
                damage *= 0.2;

            if(state.getBlock() instanceof BedBlock)
                damage *= 0.5;
        }

        // Each jump boost level removes half a heart: amplifier 1 subtracts (1 + 1) / 2.0 = 1.0.
        if (player.getEffect(MobEffects.JUMP_BOOST) != null)
            damage -= (player.getEffect(MobEffects.JUMP_BOOST).getAmplifier() + 1) / 2.0;

        // Each resistance level removes 20%. Amplifier 4 gives a factor of 0, and higher
        // amplifiers go negative, which the clamp further down sets back to 0.
        if (player.getEffect(MobEffects.RESISTANCE) != null)
            damage *= (1 - ((player.getEffect(MobEffects.RESISTANCE).getAmplifier() + 1) * 0.2));

        double featherReduction = Utils.getFeatherFallingLevel() * 0.12;
        double protectionReduction = protectionLevel * 0.04;
        double totalReduction = featherReduction + protectionReduction;

        // Feather falling 4 (0.48) plus protection 10 (0.40) makes 0.88, which is cut to 0.8. A
        // 5-heart fall then becomes 5 * 0.2 = 1 heart.
        totalReduction = Math.min(totalReduction, 0.8);
        damage *= (1 - totalReduction);

        if (damage < 0)
            damage = 0;

        return (player.getHealth() + player.getAbsorptionAmount()) / 2 - damage;
    }
}

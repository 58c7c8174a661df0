/*
 * Runs once per tick while a player digs a custom block. The constructor picks a per-tick damage
 * from the held item. Each run subtracts that damage from a local durability copy and shows a
 * particle. At zero or below, the task drops loot if the tool requirement allows it, plays the
 * effects, clears the block and removes the display, then cancels itself and leaves the shared
 * task map.
 */
package dice.jiuc.ru.japi.barrier.events;

import dice.jiuc.ru.japi.barrier.CustomBarrierBlock;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class BarrierDamageRunnable extends BukkitRunnable {
    private CustomBarrierBlock customBlock;
    private ItemDisplay display;
    /**
     * Without a matching tool kind the block loses 1 per tick, so a durability of 40 takes 40
     * ticks.
     */
    private double damage = 1;
    private double durability;
    /**
     * Stays true when the type sets no instrument, so loot still drops in that case.
     */
    private boolean neededInstrument = true;
    /**
     * Keyed by the first segment of a tool's material name, for example IRON from IRON_PICKAXE.
     */
    private static final HashMap<String, Integer> instrumentEfficiency;
    static {
        instrumentEfficiency = new HashMap<>();
        instrumentEfficiency.put("WOODEN", 2);
        instrumentEfficiency.put("STONE", 4);
        instrumentEfficiency.put("IRON", 6);
        instrumentEfficiency.put("DIAMOND", 8);
        instrumentEfficiency.put("NETHERITE", 9);
        instrumentEfficiency.put("GOLDEN", 12);
    }
    public BarrierDamageRunnable(Player player, Block block, CustomBarrierBlock customBlock) {
        this.customBlock = customBlock;
        durability = customBlock.getDurability();
        display = CustomBarrierBlock.getItemDisplay(block);
        if(customBlock.getInstrument() != null) {
            // Tool material names look like "<MATERIAL>_<TOOL>", e.g. IRON_PICKAXE
            String[] instrument = player.getInventory().getItemInMainHand().getType().name().split("_");
            // Single-segment names such as STICK mean no tool is held: damage stays 1 and no loot
            // will drop when a tool is required.
            if(instrument.length == 1) {
                neededInstrument = false;
                return;
            }
            String playerInstrument = instrument[1];
            String playerInstrumentMaterial = instrument[0];
            // Only the tool kind is compared, for example PICKAXE from DIAMOND_PICKAXE, so a tool
            // of any material qualifies.
            String blockInstrument = customBlock.getInstrument().name().split("_")[1];
            if(instrumentEfficiency.get(playerInstrumentMaterial) == null) {
                player.sendMessage(playerInstrumentMaterial);
            }
            if(!playerInstrument.equals(blockInstrument)) {
                neededInstrument = false;
            }
            else {
                // Example: holding IRON_PICKAXE against a PICKAXE block gives damage 6, so a
                // durability of 60 breaks in 10 ticks.
                damage = instrumentEfficiency.get(playerInstrumentMaterial);
            }
        }
    }
    @Override
    public void run() {
        durability -= damage;
        customBlock.spawnDamageParticle(display);
        if(durability <= 0) breakBlock();
    }
    private void breakBlock() {
        // Loot drops when the type needs no tool, or when it does and the held tool kind matched.
        if(!customBlock.needInstrument() || customBlock.needInstrument() & neededInstrument) {
            for(ItemStack item : customBlock.getLoot()) {
                display.getWorld().dropItem(display.getLocation(), item);
            }
        }
        customBlock.spawnBreakParticle(display);
        display.getWorld().playSound(display.getLocation(), customBlock.getSound(), 1, 1);
        display.getLocation().getBlock().setType(Material.AIR);
        display.remove();
        // onBreak receives the display after it has been removed from the world.
        customBlock.onBreak(display);
        cancel();
        // The entry is removed by value, freeing the location so a later click can start a new
        // task.
        BarrierBlockDamageEvent.runnables.values().remove(this);
    }
}

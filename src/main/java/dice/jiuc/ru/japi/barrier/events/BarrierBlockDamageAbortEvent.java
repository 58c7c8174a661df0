/*
 * Handles a player stopping digging a custom block. It writes full durability back onto the
 * display, then cancels and forgets the damage task for that location, so the next click starts a
 * fresh task from full durability.
 */
package dice.jiuc.ru.japi.barrier.events;

import dice.jiuc.ru.japi.barrier.CustomBarrierBlock;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDamageAbortEvent;
import org.bukkit.persistence.PersistentDataType;

public class BarrierBlockDamageAbortEvent implements Listener {
    @EventHandler
    public static void onDamageAbort(BlockDamageAbortEvent e) {
        ItemDisplay display = CustomBarrierBlock.getItemDisplay(e.getBlock());
        if (display == null) return;
        String data = display.getPersistentDataContainer().get(NamespacedKey.fromString("custom_barrier_block"), PersistentDataType.STRING);
        CustomBarrierBlock block = CustomBarrierBlock.customBlocks.get(data);
        // Stores the type's full durability under "barrier_durability", the same value the place
        // handler writes.
        display.getPersistentDataContainer().set(NamespacedKey.fromString("barrier_durability"), PersistentDataType.INTEGER, block.getDurability());
        // There is no entry if the task already broke the block and removed itself.
        if (!BarrierBlockDamageEvent.runnables.containsKey(e.getBlock().getLocation())) return;
        BarrierBlockDamageEvent.runnables.get(e.getBlock().getLocation()).cancel();
        BarrierBlockDamageEvent.runnables.remove(e.getBlock().getLocation());
    }
}

/*
 * Starts wearing down a custom block when a player left-clicks it. The handler resolves the
 * display and its registered type, then starts a repeating task for that block location. The
 * shared map keeps a second click from starting a parallel task.
 */
package dice.jiuc.ru.japi.barrier.events;

import dice.jiuc.ru.japi.Main;
import dice.jiuc.ru.japi.barrier.CustomBarrierBlock;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.persistence.PersistentDataType;

public class BarrierBlockDamageEvent implements Listener {
    /**
     * At most one damage task runs per block location. The abort handler, or the task once it
     * breaks the block, removes the entry.
     */
    static HashMap<Location, BarrierDamageRunnable> runnables = new HashMap<>();
    @EventHandler
    public static void onDamage(PlayerInteractEvent e) {
        if(e.getClickedBlock() == null) return;
        if(e.getAction() != Action.LEFT_CLICK_BLOCK) return;
        // Only left-clicks on blocks that have a tagged display reach the task logic.
        ItemDisplay display = CustomBarrierBlock.getItemDisplay(e.getClickedBlock());
        if (display == null) return;
        String data = display.getPersistentDataContainer().get(NamespacedKey.fromString("custom_barrier_block"), PersistentDataType.STRING);
        CustomBarrierBlock block = CustomBarrierBlock.customBlocks.get(data);
        // A click while a task is already running for this location is ignored, so damage is not
        // doubled.
        if(runnables.containsKey(e.getClickedBlock().getLocation())) return;
        BarrierDamageRunnable runnable = new BarrierDamageRunnable(e.getPlayer(), e.getClickedBlock(), block);
        // Zero delay and a period of 1 tick make the task subtract damage on every server tick.
        runnable.runTaskTimer(Main.getInstance(), 0, 1);
        runnables.put(e.getClickedBlock().getLocation(), runnable);
    }
}

/*
 * Sends a right click on a block with a barrier-block display to that barrier block's onInteract,
 * passing along the display found at the clicked block.
 */
package dice.jiuc.ru.japi.barrier.events;

import dice.jiuc.ru.japi.barrier.CustomBarrierBlock;

import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class BarrierBlockInteractEvent implements Listener {
    @EventHandler
    public static void onInteract(PlayerInteractEvent e) {
        // Left clicks stay with the damage handler.
        if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // The lookup goes by the clicked block, which a right click on a block always has.
        ItemDisplay display = CustomBarrierBlock.getItemDisplay(e.getClickedBlock());
        if (display == null) return;
        CustomBarrierBlock.getCustomBlockByDisplay(display).onInteract(e, display);
    }
}

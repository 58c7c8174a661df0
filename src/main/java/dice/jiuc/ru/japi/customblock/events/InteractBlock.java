/*
 * Sends a right click on a block that has a custom-block display to the registered type's
 * onInteract. Unlike the barrier handler, the display is used only for the lookup and is not
 * passed on.
 */
package dice.jiuc.ru.japi.customblock.events;

import dice.jiuc.ru.japi.customblock.CustomBlock;

import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractBlock implements Listener {
    @EventHandler
    public static void onInteract(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        // Blocks without a tagged display are not custom blocks.
        ItemDisplay display = CustomBlock.getItemDisplay(e.getClickedBlock());
        if (display == null) return;

        CustomBlock.getCustomBlockByDisplay(display).onInteract(e);
    }
}

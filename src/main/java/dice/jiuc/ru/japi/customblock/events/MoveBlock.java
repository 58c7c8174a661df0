package dice.jiuc.ru.japi.customblock.events;

import dice.jiuc.ru.japi.customblock.CustomBlock;

import org.bukkit.block.Block;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;

public class MoveBlock implements Listener {
    @EventHandler(ignoreCancelled = true)
    public static void onPistonExtend(BlockPistonExtendEvent e) {
        for (Block block : e.getBlocks()) {
            ItemDisplay display = CustomBlock.getItemDisplay(block);
            if (display == null) continue;

            // Each pushed block's display is moved one block in the push direction, so the model
            // follows the block.
            display.teleport(block.getRelative(e.getDirection()).getLocation().toCenterLocation());
        }
    }

    @EventHandler(ignoreCancelled = true)
    public static void onPistonRetract(BlockPistonRetractEvent e) {
        // Only the block two steps along the opposite of getDirection is checked. If the piston
        // pulls it, its display is moved one step closer to the piston.
        Block block = e.getBlock().getRelative(e.getDirection().getOppositeFace(), 2);
        ItemDisplay display = CustomBlock.getItemDisplay(block);
        if (display == null || !e.getBlocks().contains(block)) return;

        display.teleport(e.getBlock().getRelative(e.getDirection().getOppositeFace()).getLocation().toCenterLocation());
    }
}

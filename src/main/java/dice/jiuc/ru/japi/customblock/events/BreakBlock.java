/*
 * Keeps custom blocks' drops and displays in step with the world when a player breaks them or an
 * explosion destroys them. Each handler finds the block's ItemDisplay, drops the registered
 * definition's loot at the block center and removes the display, while stopping the vanilla drops
 * of the underlying block.
 */
package dice.jiuc.ru.japi.customblock.events;

import dice.jiuc.ru.japi.customblock.CustomBlock;

import org.bukkit.block.Block;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;

public class BreakBlock implements Listener {
    @EventHandler(ignoreCancelled = true)
    public static void onBreak(BlockBreakEvent e) {
        Block block = e.getBlock();

        ItemDisplay display = CustomBlock.getItemDisplay(block);
        if (display == null) return;

        CustomBlock customBlock = CustomBlock.getCustomBlockByDisplay(display);

        for (ItemStack item : customBlock.getLoot()) {
            block.getWorld().dropItem(block.getLocation().toCenterLocation(), item);
        }

        // Without this the underlying block would also drop its own vanilla items next to the
        // loot.
        e.setDropItems(false);
        display.remove();
    }

    @EventHandler(ignoreCancelled = true)
    public static void onExplode(EntityExplodeEvent e) {
        // The first pass only decides whether the blast contains any custom block; if it contains
        // none, the event is left untouched and vanilla drops behave as usual.
        boolean hasCustomBlocks = false;

        for (Block block : e.blockList()) {
            ItemDisplay display = CustomBlock.getItemDisplay(block);
            if (display != null) {
                hasCustomBlocks = true;
                // A zero yield stops vanilla drops for every block in the list, so the second pass
                // has to drop items for ordinary blocks itself.
                e.setYield(0);
                break;
            }
        }

        if (!hasCustomBlocks) return;

        for (Block block : e.blockList()) {
            ItemDisplay display = CustomBlock.getItemDisplay(block);
            if (display == null) {
                // Ordinary blocks drop their full getDrops; for example, a blast of five plain
                // blocks and one custom block drops five sets of vanilla drops plus the custom
                // block's loot.
                for (ItemStack drop : block.getDrops()) {
                    block.getWorld().dropItem(block.getLocation().toCenterLocation(), drop);
                }
                continue;
            }
            CustomBlock customBlock = CustomBlock.getCustomBlockByDisplay(display);

            for (ItemStack drop : customBlock.getLoot()) {
                block.getWorld().dropItem(block.getLocation().toCenterLocation(), drop);
            }
            display.remove();
        }
    }

    @EventHandler(ignoreCancelled = true)
    public static void onBlockExplode(BlockExplodeEvent e) {
        boolean hasCustomBlocks = false;

        for (Block block : e.blockList()) {
            ItemDisplay display = CustomBlock.getItemDisplay(block);
            if (display != null) {
                hasCustomBlocks = true;
                e.setYield(0);
                break;
            }
        }

        if (!hasCustomBlocks) return;

        for (Block block : e.blockList()) {
            ItemDisplay display = CustomBlock.getItemDisplay(block);
            if (display == null) {
                for (ItemStack drop : block.getDrops()) {
                    block.getWorld().dropItem(block.getLocation().toCenterLocation(), drop);
                }
                continue;
            }
            CustomBlock customBlock = CustomBlock.getCustomBlockByDisplay(display);

            for (ItemStack drop : customBlock.getLoot()) {
                block.getWorld().dropItem(block.getLocation().toCenterLocation(), drop);
            }
            display.remove();
        }
    }
}

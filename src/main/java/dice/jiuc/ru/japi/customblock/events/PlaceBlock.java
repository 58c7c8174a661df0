/*
 * Turns the placement of a tagged block item into a custom block by setting the block's material
 * and spawning a tagged ItemDisplay at its center.
 */
package dice.jiuc.ru.japi.customblock.events;

import dice.jiuc.ru.japi.customblock.CustomBlock;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.persistence.PersistentDataType;

public class PlaceBlock implements Listener {
    @EventHandler(ignoreCancelled = true)
    public static void onPlace(BlockPlaceEvent e) {
        if (!CustomBlock.isCustomBlockItem(e.getItemInHand())) return;

        String data = e.getItemInHand().getItemMeta().getPersistentDataContainer().get(NamespacedKey.fromString("custom_block"), PersistentDataType.STRING);
        CustomBlock block = CustomBlock.customBlocks.get(data);

        e.getBlockPlaced().setType(block.getMaterial());

        // Spawning at the exact center lets the 0.1 box searches in CustomBlock find this display
        // later.
        ItemDisplay display = (ItemDisplay) e.getBlockPlaced().getWorld().spawnEntity(e.getBlockPlaced().getLocation().toCenterLocation(), EntityType.ITEM_DISPLAY);
        display.setItemStack(block.getDisplayItemStack());
        // The entity tag is what getItemDisplay and getCustomBlockByDisplay read.
        display.getPersistentDataContainer().set(NamespacedKey.fromString("custom_block"), PersistentDataType.STRING, block.getItemTag());
        display.setBrightness(block.getBrightness());
    }
}

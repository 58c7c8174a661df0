/*
 * Turns a placed custom item into a custom block. When the item in hand carries the
 * "custom_barrier_block" tag, the handler looks up the type, replaces the placed block with a
 * barrier and spawns an item display at the block centre. The display holds the model item, the
 * tag, the starting durability and any extra string or integer tags the type defines. The other
 * handlers find the block and its type through that display.
 */
package dice.jiuc.ru.japi.barrier.events;

import dice.jiuc.ru.japi.barrier.CustomBarrierBlock;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.persistence.PersistentDataType;

public class BarrierBlockPlaceEvent implements Listener {
    /**
     * Placements already cancelled by another listener are skipped.
     */
    @EventHandler(ignoreCancelled = true)
    public static void onPlace(BlockPlaceEvent e) {
        if(!CustomBarrierBlock.isCustomBlockItem(e.getItemInHand())) return;
        String data = e.getItemInHand().getItemMeta().getPersistentDataContainer().get(NamespacedKey.fromString("custom_barrier_block"), PersistentDataType.STRING);
        CustomBarrierBlock block = CustomBarrierBlock.customBlocks.get(data);
        // The barrier gives the block a solid, invisible shape, and the display entity provides
        // what players see.
        e.getBlockPlaced().setType(Material.BARRIER);
        ItemDisplay display = (ItemDisplay)e.getBlockPlaced().getWorld().spawnEntity(e.getBlockPlaced().getLocation().toCenterLocation(), EntityType.ITEM_DISPLAY);
        display.setItemStack(block.getDisplayItemStack());
        // Copying the tag onto the display is what lets getItemDisplay and the registry lookup
        // recognise this block later.
        display.getPersistentDataContainer().set(NamespacedKey.fromString("custom_barrier_block"), PersistentDataType.STRING, block.getTag());
        display.getPersistentDataContainer().set(NamespacedKey.fromString("barrier_durability"), PersistentDataType.INTEGER, block.getDurability());
        HashMap<String, String> stringTags = block.getBlockStringTags();
        if (stringTags != null) {
            for (String key : stringTags.keySet()) {
                // Each key is parsed by NamespacedKey.fromString, so a key without a namespace
                // prefix is stored in the minecraft namespace.
                display.getPersistentDataContainer().set(NamespacedKey.fromString(key), PersistentDataType.STRING, stringTags.get(key));
            }
        }
        HashMap<String, Integer> integerTags = block.getBlockIntegerTags();
        if (integerTags != null) {
            for (String key : integerTags.keySet()) {
                display.getPersistentDataContainer().set(NamespacedKey.fromString(key), PersistentDataType.INTEGER, integerTags.get(key));
            }
        }
    }
}

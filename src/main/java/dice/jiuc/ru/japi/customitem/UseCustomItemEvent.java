/*
 * Routes player interactions with a tagged item in hand to the use method of the item registered
 * under that tag.
 */
package dice.jiuc.ru.japi.customitem;

import java.util.HashMap;

import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class UseCustomItemEvent implements Listener {
    /**
     * Filled by CustomItem.register and keyed by item tag.
     */
    static HashMap<String, CustomItem> customItems = new HashMap<>();

    @EventHandler
    static void onInteract(PlayerInteractEvent e) {
        ItemStack item = e.getItem();
        if (item == null) return;

        // Left clicks are ignored; any other action, such as a right click, goes on.
        if (e.getAction().isLeftClick()) return;

        if (!CustomItem.isCustomItem(item)) return;

        if (item.getItemMeta() == null) return;
        
        String tag = item.getItemMeta().getPersistentDataContainer().get(NamespacedKey.fromString("custom_item"), PersistentDataType.STRING);

        // Items whose tag was never registered are ignored.
        if (customItems.containsKey(tag)) {
            customItems.get(tag).use(e);
        }
    }
}

/*
 * Defines custom blocks: an ordinary block paired with an ItemDisplay entity at the block's center
 * that shows a paper item with custom model data. Implementations register in the shared
 * customBlocks map under their item tag. The placeable item, the displayed item and the display
 * entity each carry that tag in persistent data under the key "custom_block", and the static
 * helpers and listeners use it to find the matching definition. The lookups search a 0.1 box
 * around the block center, so they only see displays spawned at that center.
 */
package dice.jiuc.ru.japi.customblock;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.entity.Display;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public interface CustomBlock {
    /**
     * Registry shared by every implementation and keyed by getItemTag; register fills it, and it
     * is read when a block is placed or broken.
     */
    HashMap<String, CustomBlock> customBlocks = new HashMap<>();

    String getName();

    Material getMaterial();

    String getItemTag();

    int getCustomModelData();

    default Display.Brightness getBrightness() {
        // Block light and sky light are both 15, so the display is drawn fully lit whatever the
        // real light around it.
        return new Display.Brightness(15, 15);
    }

    default List<ItemStack> getLoot() {
        // By default a broken block gives back one copy of its placeable item.
        return Collections.singletonList(getBlockItemStack());
    }

    default void onInteract(PlayerInteractEvent e) {}

    /**
     * Получить предмет, который отображается в ItemDisplay
     * @return Предмет для отображения
     */
    default ItemStack getDisplayItemStack() {
        // The displayed item is paper whatever getMaterial returns; its look comes only from the
        // custom model data.
        ItemStack result = new ItemStack(Material.PAPER);

        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(getName());
        meta.setCustomModelData(getCustomModelData());

        PersistentDataContainer dataContainer = meta.getPersistentDataContainer();
        dataContainer.set(NamespacedKey.fromString("custom_block"), PersistentDataType.STRING, getItemTag());

        result.setItemMeta(meta);

        return result;
    }

    /**
     * Получить предмет в инвентаре. Предмет можно поставить как блок
     * @return  Предмет, который можно поставить
     */
    default ItemStack getBlockItemStack() {
        ItemStack result = new ItemStack(getMaterial());

        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(getName());
        meta.setCustomModelData(getCustomModelData());

        PersistentDataContainer dataContainer = meta.getPersistentDataContainer();
        dataContainer.set(NamespacedKey.fromString("custom_block"), PersistentDataType.STRING, getItemTag());

        result.setItemMeta(meta);

        return result;
    }


    static boolean isCustomBlockItem(ItemStack itemStack, CustomBlock customBlock) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) return false;

        String data = meta.getPersistentDataContainer().get(NamespacedKey.fromString("custom_block"), PersistentDataType.STRING);

        if (data == null) return false;

        return customBlock.getItemTag().equals(data);
    }

    static boolean isCustomBlockItem(ItemStack item) {
        return item.getItemMeta().getPersistentDataContainer().has(NamespacedKey.fromString("custom_block"));
    }

    static ItemDisplay getItemDisplay(Block block) {
        // Only the first display found near the center is checked; it counts only if it holds an
        // item and carries the custom_block tag, otherwise the result is null.
        Collection<ItemDisplay> displays = block.getLocation().toCenterLocation().getNearbyEntitiesByType(ItemDisplay.class, 0.1, 0.1, 0.1);
        if (displays.isEmpty()) return null;

        ItemDisplay display = displays.iterator().next();
        if (display.getItemStack() == null) return null;

        if (!display.getPersistentDataContainer().has(NamespacedKey.fromString("custom_block"))) return null;

        return display;
    }

    static boolean isCustomBlock(Block block, CustomBlock customBlock) {
        Collection<ItemDisplay> displays = block.getLocation().toCenterLocation().getNearbyEntitiesByType(ItemDisplay.class, 0.1, 0.1, 0.1);
        if (displays.isEmpty()) return false;

        ItemDisplay display = displays.iterator().next();
        if (display.getItemStack() == null) return false;

        // Matches on the tag stored inside the displayed item, not on the display entity's own
        // tag.
        return isCustomBlockItem(display.getItemStack(), customBlock);
    }

    static String getBlockTag(Block block) {
        Collection<ItemDisplay> displays = block.getLocation().toCenterLocation().getNearbyEntitiesByType(ItemDisplay.class, 0.1, 0.1, 0.1);
        if (displays.isEmpty()) return null;

        ItemDisplay display = displays.iterator().next();

        return display.getPersistentDataContainer().get(NamespacedKey.fromString("custom_block"), PersistentDataType.STRING);
    }

    static CustomBlock getCustomBlockByDisplay(ItemDisplay display) {
        // Returns null when the display has no tag or its tag was never registered.
        return customBlocks.get(display.getPersistentDataContainer().get(NamespacedKey.fromString("custom_block"), PersistentDataType.STRING));
    }

    default void register() {
        // A second block registered with the same tag replaces the earlier entry.
        customBlocks.put(getItemTag(), this);
    }
}

/*
 * Defines custom block types that are shown as an item display entity placed over a barrier block.
 * Implementations supply the name, tag, durability, model data, tool and sound, and may override
 * the loot, extra tags and break or interact hooks. The shared registry maps each tag to its
 * implementation. Both the placeable item and the display carry the tag under the
 * "custom_barrier_block" key, and the static lookups use it to get from a clicked block back to
 * its display and type. A type must be registered before its items are placed or damaged, or the
 * tag lookups return null.
 */
package dice.jiuc.ru.japi.barrier;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public interface CustomBarrierBlock {
    /**
     * Interface fields are implicitly static and final, so this is one registry shared by all
     * types, keyed by getTag(); registering a duplicate tag replaces the earlier type.
     */
    HashMap<String, CustomBarrierBlock> customBlocks = new HashMap<>();
    String getName();
    String getTag();
    int getDurability();
    int getCustomModelData();
    Material getInstrument();
    boolean needInstrument();
    Sound getSound();
    default void onBreak(ItemDisplay display) {}
    /**
     * Returning null means there are no extra tags; the place handler checks for null before
     * copying them onto the display.
     */
    default HashMap<String, String> getBlockStringTags() {
        return null;
    }
    default HashMap<String, Integer> getBlockIntegerTags() {
        return null;
    }
    /**
     * By default breaking the block drops one copy of its placeable item.
     */
    default List<ItemStack> getLoot() {
        return Collections.singletonList(getBlockItemStack());
    }
    default void onInteract(PlayerInteractEvent e, ItemDisplay display) {}
    /**
     * A paper item carries only the model data and tag, and it is what the display entity renders.
     */
    default ItemStack getDisplayItemStack() {
        ItemStack result = new ItemStack(Material.PAPER);
        ItemMeta meta = result.getItemMeta();
        meta.setCustomModelData(getCustomModelData());
        PersistentDataContainer dataContainer = meta.getPersistentDataContainer();
        dataContainer.set(NamespacedKey.fromString("custom_barrier_block"), PersistentDataType.STRING, getTag());
        result.setItemMeta(meta);
        return result;
    }
    /**
     * The placeable item is glass with a display name; placing it fires the place event that swaps
     * it for a barrier.
     */
    default ItemStack getBlockItemStack() {
        ItemStack result = new ItemStack(Material.GLASS);
        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(getName());
        meta.setCustomModelData(getCustomModelData());
        PersistentDataContainer dataContainer = meta.getPersistentDataContainer();
        dataContainer.set(NamespacedKey.fromString("custom_barrier_block"), PersistentDataType.STRING, getTag());
        result.setItemMeta(meta);
        return result;
    }
    /**
     * Damage emits one particle with a small spread on each tick, while breaking emits a burst of
     * 20.
     */
    default void spawnDamageParticle(ItemDisplay display) {
        display.getWorld().spawnParticle(Particle.ITEM_CRACK, display.getLocation(), 1, 0.3, 0.3, 0.3, 0.05, display.getItemStack());
    }
    default void spawnBreakParticle(ItemDisplay display) {
        display.getWorld().spawnParticle(Particle.ITEM_CRACK, display.getLocation(), 20, 0, 0, 0, 0.08, display.getItemStack());
    }
    static ItemDisplay getItemDisplay(Block block) {
        // The display is spawned at the block centre, so a 0.1 box around that point finds it; if
        // several match, the first one is taken.
        Collection<ItemDisplay> displays = block.getLocation().toCenterLocation().getNearbyEntitiesByType(ItemDisplay.class, 0.1, 0.1, 0.1);
        if (displays.isEmpty()) return null;
        ItemDisplay display = displays.iterator().next();
        if (display.getItemStack() == null) return null;
        if (!display.getPersistentDataContainer().has(NamespacedKey.fromString("custom_barrier_block"))) return null;
        return display;
    }
    /**
     * Only checks that the key is present, not that its tag is registered.
     */
    static boolean isCustomBlockItem(ItemStack item) {
        return item.getItemMeta().getPersistentDataContainer().has(NamespacedKey.fromString("custom_barrier_block"));
    }
    static CustomBarrierBlock getCustomBlockByDisplay(ItemDisplay display) {
        // Returns null when the display's tag has no registered type.
        return customBlocks.get(display.getPersistentDataContainer().get(NamespacedKey.fromString("custom_barrier_block"), PersistentDataType.STRING));
    }
    static void register(CustomBarrierBlock block) {
        customBlocks.put(block.getTag(), block);
    }
}

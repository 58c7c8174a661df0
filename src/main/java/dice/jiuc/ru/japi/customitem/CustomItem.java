/*
 * Defines custom items built from a material, name, lore, custom model data, and optional extra
 * persistent tags and attribute modifiers. getItemStack stamps each item with its tag under the
 * key "custom_item", the isCustomItem checks read that key back, and register adds the definition
 * to the map that UseCustomItemEvent uses to route interactions to use.
 */
package dice.jiuc.ru.japi.customitem;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public interface CustomItem {
    String getName();

    Material getMaterial();

    String getItemTag();

    int getCustomModelData();

    List<String> getLore();

    /**
     * Получить строковые теги, которые getItemStack записывает в предмет
     * @return Теги вида ключ - значение или null, если тегов нет
     */
    default HashMap<String, String> getStringTags() {
        return null;
    }

    default HashMap<String, Integer> getIntegerTags() {
        return null;
    }

    default HashMap<String, Double> getDoubleTags() {
        return null;
    }

    default HashMap<Attribute, AttributeModifier> getAttributeModifiers() {
        return null;
    }

    default void use(PlayerInteractEvent e) {}

    /**
     * Получить предмет, который используется для инвентаря
     * @return Предмет для инвентаря
     */
    default ItemStack getItemStack() {
        ItemStack result = new ItemStack(getMaterial());

        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(getName());
        meta.setLore(getLore());
        meta.setCustomModelData(getCustomModelData());

        PersistentDataContainer dataContainer = meta.getPersistentDataContainer();
        // This is written before the optional tags, so a key named custom_item in getStringTags
        // would overwrite it.
        dataContainer.set(NamespacedKey.fromString("custom_item"), PersistentDataType.STRING, getItemTag());

        HashMap<String, String> stringTags = getStringTags();
        if (stringTags != null) {
            for (String key : stringTags.keySet()) {
                // Each map key is parsed with NamespacedKey.fromString; a key used in more than
                // one map ends up with the type of the last map written, in the order string,
                // integer, double.
                dataContainer.set(NamespacedKey.fromString(key), PersistentDataType.STRING, stringTags.get(key));
            }
        }
        
        HashMap<String, Integer> integerTags = getIntegerTags();
        if (integerTags != null) {
            for (String key : integerTags.keySet()) {
                dataContainer.set(NamespacedKey.fromString(key), PersistentDataType.INTEGER, integerTags.get(key));
            }
        }

        HashMap<String, Double> doubleTags = getDoubleTags();
        if (doubleTags != null) {
            for (String key : doubleTags.keySet()) {
                dataContainer.set(NamespacedKey.fromString(key), PersistentDataType.DOUBLE, doubleTags.get(key));
            }
        }

        if (getAttributeModifiers() != null) {
            for (Attribute attribute : getAttributeModifiers().keySet()) {
                meta.addAttributeModifier(attribute, getAttributeModifiers().get(attribute));
            }
            // Attribute lines are hidden from the tooltip only when modifiers are given.
            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        }

        result.setItemMeta(meta);

        return result;
    }


    /**
     * Both checks read the custom_item tag; this one also requires it to equal the given item's
     * tag, while the one-argument form only needs the tag to be present.
     */
    static boolean isCustomItem(ItemStack itemStack, CustomItem customItem) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) return false;

        String data = meta.getPersistentDataContainer().get(NamespacedKey.fromString("custom_item"), PersistentDataType.STRING);

        if (data == null) return false;

        return customItem.getItemTag().equals(data);
    }

    static boolean isCustomItem(ItemStack item) {
        // Items without meta are treated as plain items.
        if (item.getItemMeta() == null) return false;

        return item.getItemMeta().getPersistentDataContainer().has(NamespacedKey.fromString("custom_item"));
    }

    static void register(CustomItem customItem) {
        // Registering a second item with the same tag replaces the first.
        UseCustomItemEvent.customItems.put(customItem.getItemTag(), customItem);
    }
}

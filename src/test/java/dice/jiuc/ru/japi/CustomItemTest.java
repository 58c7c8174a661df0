/*
 * Tests custom items: the stack built from a CustomItem's name, lore, model data, tags and
 * attribute modifiers; recognising any custom item or one by its tag; and which interactions call
 * use. The Wand fake takes its tag from its constructor and counts use calls. Only the two
 * interaction tests register it.
 */
package dice.jiuc.ru.japi;

import static org.junit.jupiter.api.Assertions.*;

import dice.jiuc.ru.japi.customitem.CustomItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class CustomItemTest extends PluginTest {
    static class Wand implements CustomItem {
        final String tag;
        final HashMap<Attribute, AttributeModifier> modifiers = new HashMap<>();
        int uses;

        Wand(String tag) {
            this.tag = tag;
        }

        public String getName() { return "Wand"; }
        public Material getMaterial() { return Material.STICK; }
        public String getItemTag() { return tag; }
        public int getCustomModelData() { return 7; }
        public List<String> getLore() { return List.of("casts"); }
        public HashMap<String, String> getStringTags() { return new HashMap<>(Map.of("japi:school", "fire")); }
        public HashMap<String, Integer> getIntegerTags() { return new HashMap<>(Map.of("charges", 3)); }
        public HashMap<String, Double> getDoubleTags() { return new HashMap<>(Map.of("power", 1.5)); }
        /**
         * Returns null while the map is empty, which the first test uses to see that no modifiers
         * means no HIDE_ATTRIBUTES flag.
         */
        public HashMap<Attribute, AttributeModifier> getAttributeModifiers() { return modifiers.isEmpty() ? null : modifiers; }
        public void use(PlayerInteractEvent e) { uses++; }
    }

    final Wand wand = new Wand("wand");

    @Test
    void itemStackCarriesNameLoreModelDataTagsAndModifiers() {
        AttributeModifier damage = new AttributeModifier("damage", 4, AttributeModifier.Operation.ADD_NUMBER);
        // Checked before the put: without modifiers, the built stack has no HIDE_ATTRIBUTES flag.
        assertFalse(wand.getItemStack().getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES));
        wand.modifiers.put(Attribute.GENERIC_ATTACK_DAMAGE, damage);

        ItemStack stack = wand.getItemStack();
        ItemMeta meta = stack.getItemMeta();
        PersistentDataContainer tags = meta.getPersistentDataContainer();
        assertEquals(Material.STICK, stack.getType());
        assertEquals("Wand", meta.getDisplayName());
        assertEquals(List.of("casts"), meta.getLore());
        assertEquals(7, meta.getCustomModelData());
        // The item's own tag sits under minecraft:custom_item, and each extra tag map is written
        // with its own data type: string, integer or double.
        assertEquals("wand", tags.get(NamespacedKey.fromString("custom_item"), PersistentDataType.STRING));
        assertEquals("fire", tags.get(NamespacedKey.fromString("japi:school"), PersistentDataType.STRING));
        assertEquals(3, tags.get(NamespacedKey.fromString("charges"), PersistentDataType.INTEGER));
        assertEquals(1.5, tags.get(NamespacedKey.fromString("power"), PersistentDataType.DOUBLE));
        // Each modifier from the map lands on the item, and having any sets HIDE_ATTRIBUTES.
        assertEquals(List.of(damage), meta.getAttributeModifiers(Attribute.GENERIC_ATTACK_DAMAGE));
        assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ATTRIBUTES));
    }

    @Test
    void recognisesAnyOrOneCustomItem() {
        ItemStack stack = wand.getItemStack();
        assertTrue(CustomItem.isCustomItem(stack));
        assertTrue(CustomItem.isCustomItem(stack, wand));
        // The two-argument form matches by tag, so a wand tagged ghost is not this wand.
        assertFalse(CustomItem.isCustomItem(stack, new Wand("ghost")));
        assertFalse(CustomItem.isCustomItem(new ItemStack(Material.STICK)));
        assertFalse(CustomItem.isCustomItem(new ItemStack(Material.AIR), wand));
    }

    @Test
    void rightClickOrPhysicalActionUsesRegisteredItem() {
        CustomItem.register(wand);
        click(Action.RIGHT_CLICK_AIR, wand.getItemStack(), null);
        // PHYSICAL, such as stepping on a pressure plate, counts like a right click, so two
        // actions give two uses.
        click(Action.PHYSICAL, wand.getItemStack(), world.getBlockAt(0, 64, 0));
        assertEquals(2, wand.uses);
    }

    @Test
    void leftClickPlainItemAndUnregisteredTagAreNotUsed() {
        Wand ghost = new Wand("ghost");
        CustomItem.register(wand);
        click(Action.LEFT_CLICK_AIR, wand.getItemStack(), null);
        click(Action.RIGHT_CLICK_AIR, new ItemStack(Material.STICK), null);
        // The ghost stack is a custom item, but its tag was never registered, so no use runs.
        click(Action.RIGHT_CLICK_AIR, ghost.getItemStack(), null);
        // A click with no item in hand is ignored as well.
        click(Action.RIGHT_CLICK_AIR, null, null);
        assertEquals(0, wand.uses + ghost.uses);
    }
}

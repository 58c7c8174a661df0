/*
 * Tests barrier blocks by firing events on a new server each time. It covers the block and display
 * items, placement as a barrier with a tagged display, mining by damage tasks driven with tick,
 * aborting, and right clicks. The Ore fake counts onBreak calls, keeps the display handed to
 * onInteract, and lets a test turn needInstrument off. The ore is registered before each test, and
 * dig puts a tool in the main hand and left-clicks the block to start mining.
 */
package dice.jiuc.ru.japi;

import static org.junit.jupiter.api.Assertions.*;

import dice.jiuc.ru.japi.barrier.CustomBarrierBlock;
import dice.jiuc.ru.japi.barrier.events.BarrierBlockDamageAbortEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageAbortEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BarrierBlockTest extends PluginTest {
    static class Ore implements CustomBarrierBlock {
        boolean needInstrument = true;
        int breaks;
        ItemDisplay interactedWith;

        public String getName() { return "Ore"; }
        public String getTag() { return "ore"; }
        public int getDurability() { return 40; }
        public int getCustomModelData() { return 5; }
        public Material getInstrument() { return Material.WOODEN_PICKAXE; }
        public boolean needInstrument() { return needInstrument; }
        public Sound getSound() { return Sound.BLOCK_STONE_BREAK; }
        /**
         * Keys with and without a namespace, so the placement test sees japi:vein kept and depth
         * stored under minecraft.
         */
        public HashMap<String, String> getBlockStringTags() { return new HashMap<>(Map.of("japi:vein", "iron")); }
        public HashMap<String, Integer> getBlockIntegerTags() { return new HashMap<>(Map.of("depth", 12)); }
        public void onBreak(ItemDisplay display) { breaks++; }
        public void onInteract(PlayerInteractEvent e, ItemDisplay display) { interactedWith = display; }
    }

    /**
     * Where a placed barrier's display keeps its remaining durability; the abort test writes and
     * reads it directly.
     */
    static final NamespacedKey DURABILITY = NamespacedKey.fromString("barrier_durability");
    final Ore ore = new Ore();
    Block block;

    @BeforeEach
    void registerOre() {
        CustomBarrierBlock.register(ore);
        block = world.getBlockAt(0, 64, 0);
    }

    /**
     * The tool goes into the main hand because the click passes that stack, and both the breaking
     * rate and the loot depend on it.
     */
    void dig(Material tool) {
        player.getInventory().setItemInMainHand(new ItemStack(tool));
        click(Action.LEFT_CLICK_BLOCK, player.getInventory().getItemInMainHand(), block);
    }

    @Test
    void itemsCarryTheTagAndPlacedBlockIsFound() {
        ItemStack blockItem = ore.getBlockItemStack();
        // The block item is glass, not barrier: placing it is what turns the block into a barrier.
        assertEquals(Material.GLASS, blockItem.getType());
        assertEquals(Material.PAPER, ore.getDisplayItemStack().getType());
        assertTrue(CustomBarrierBlock.isCustomBlockItem(blockItem) && CustomBarrierBlock.isCustomBlockItem(ore.getDisplayItemStack()));
        assertFalse(CustomBarrierBlock.isCustomBlockItem(new ItemStack(Material.GLASS)));

        place(blockItem, block);
        assertSame(ore, CustomBarrierBlock.getCustomBlockByDisplay(CustomBarrierBlock.getItemDisplay(block)));
    }

    @Test
    void placingMakesBarrierWithTaggedDisplay() {
        // A cancelled place leaves no display behind.
        fireCancelled(new BlockPlaceEvent(block, ore.getBlockItemStack(), player));
        assertNull(CustomBarrierBlock.getItemDisplay(block));
        place(ore.getBlockItemStack(), block);

        assertEquals(Material.BARRIER, block.getType());
        ItemDisplay display = world.getEntitiesByClass(ItemDisplay.class).iterator().next();
        PersistentDataContainer tags = display.getPersistentDataContainer();
        assertEquals(block.getLocation().toCenterLocation(), display.getLocation());
        assertEquals("ore", tags.get(NamespacedKey.fromString("custom_barrier_block"), PersistentDataType.STRING));
        assertEquals(40, tags.get(DURABILITY, PersistentDataType.INTEGER));
        assertEquals("iron", tags.get(NamespacedKey.fromString("japi:vein"), PersistentDataType.STRING));
        assertEquals(12, tags.get(NamespacedKey.fromString("depth"), PersistentDataType.INTEGER));
    }

    @Test
    void rightToolBreaksAfterDurabilityOverEfficiencyTicks() {
        place(ore.getBlockItemStack(), block);
        dig(Material.IRON_PICKAXE);
        dig(Material.IRON_PICKAXE); // a second click starts no second task

        tick(6); // 40 / 6, rounded up, is 7
        // If the second click had added another task at the same rate, the block would fall at
        // tick 4 (40 over 12, rounded up), so this check would catch it.
        assertEquals(Material.BARRIER, block.getType());
        tick(1);
        assertEquals(Material.AIR, block.getType());
        // The right tool drops exactly one barrier-block item, removes the display and calls
        // onBreak once.
        assertEquals(1, drops().size());
        assertTrue(CustomBarrierBlock.isCustomBlockItem(drops().get(0).getItemStack()));
        assertTrue(world.getEntitiesByClass(ItemDisplay.class).isEmpty());
        assertEquals(1, ore.breaks);
    }

    @Test
    void wrongToolBreaksSlowerAndDropsNoLootUnlessNoToolIsNeeded() {
        place(ore.getBlockItemStack(), block);
        dig(Material.IRON_SWORD);
        // The sword is not the instrument, so the rate is 1 a tick: 39 ticks leave the block
        // standing and the 40th breaks it.
        tick(39);
        assertEquals(Material.BARRIER, block.getType());
        tick(1);
        assertEquals(Material.AIR, block.getType());
        // needInstrument is true and the tool is wrong, so nothing drops.
        assertTrue(drops().isEmpty());

        ore.needInstrument = false;
        // The first location left no drop, so the single drop counted below comes from this new
        // block.
        block = world.getBlockAt(5, 64, 0);
        place(ore.getBlockItemStack(), block);
        dig(Material.IRON_SWORD);
        // The wrong tool again takes the same 40 ticks, but with no instrument needed the item now
        // drops.
        tick(40);
        assertEquals(1, drops().size());
    }

    @Test
    void barrierPlacedAgainWhereOneBrokeBreaksAgain() {
        // Placing and breaking twice at one location checks that the first break leaves nothing
        // there that stops a second task.
        for (int i = 0; i < 2; i++) {
            place(ore.getBlockItemStack(), block);
            dig(Material.IRON_PICKAXE);
            tick(7);
            assertEquals(Material.AIR, block.getType());
        }
    }

    @Test
    void abortStopsTheTaskAndResetsDurability() {
        place(ore.getBlockItemStack(), block);
        dig(Material.IRON_PICKAXE);
        tick(3);
        ItemDisplay display = CustomBarrierBlock.getItemDisplay(block);
        // 22 is what three ticks at 6 leave (40 minus 18); writing it makes the reset to 40
        // visible whatever the task stored itself.
        display.getPersistentDataContainer().set(DURABILITY, PersistentDataType.INTEGER, 22);
        BlockDamageAbortEvent abort = new BlockDamageAbortEvent(player, block, player.getInventory().getItemInMainHand());
        fire(abort);
        BarrierBlockDamageAbortEvent.onDamageAbort(abort); // a second digger stops: no task is left

        // Had the task survived, 22 over 6 rounded up is 4 more ticks; after 10 ticks the block
        // still stands and durability is back to getDurability.
        tick(10);
        assertEquals(Material.BARRIER, block.getType());
        assertEquals(40, display.getPersistentDataContainer().get(DURABILITY, PersistentDataType.INTEGER));
    }

    @Test
    void rightClickOnBarrierBlockReachesOnInteractWithItsDisplay() {
        place(ore.getBlockItemStack(), block);
        // Neither a click on the empty block above nor the left click in dig may reach onInteract.
        click(Action.RIGHT_CLICK_BLOCK, null, block.getRelative(BlockFace.UP));
        dig(Material.IRON_PICKAXE);
        assertNull(ore.interactedWith);
        click(Action.RIGHT_CLICK_BLOCK, null, block);
        assertSame(CustomBarrierBlock.getItemDisplay(block), ore.interactedWith);
    }
}

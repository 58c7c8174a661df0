/*
 * Tests custom blocks by firing events on a new server each time. It covers the tagged block and
 * display items, the display spawned at the block centre on placement, and finding the registered
 * type through that display. It also covers loot on breaking and explosions, cancelled events,
 * piston moves and right clicks. The Crate fake takes its tag from its constructor and counts
 * onInteract calls. Drops are read from the world's dropped items and checked by position in the
 * list that drops returns.
 */
package dice.jiuc.ru.japi;

import static org.junit.jupiter.api.Assertions.*;

import dice.jiuc.ru.japi.customblock.CustomBlock;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustomBlockTest extends PluginTest {
    static class Crate implements CustomBlock {
        /**
         * Only the tag varies, so a Crate("barrel") that was never registered differs from the
         * registered crate by tag alone.
         */
        final String tag;
        int interactions;

        Crate(String tag) {
            this.tag = tag;
        }

        public String getName() { return "Crate"; }
        public Material getMaterial() { return Material.OAK_PLANKS; }
        public String getItemTag() { return tag; }
        public int getCustomModelData() { return 3; }
        public void onInteract(PlayerInteractEvent e) { interactions++; }
    }

    final Crate crate = new Crate("crate");
    Block block;

    @BeforeEach
    void registerCrate() {
        crate.register();
        block = world.getBlockAt(0, 64, 0);
    }

    @Test
    void blockAndDisplayItemsCarryTheTag() {
        ItemStack blockItem = crate.getBlockItemStack();
        ItemStack displayItem = crate.getDisplayItemStack();
        assertEquals(Material.OAK_PLANKS, blockItem.getType());
        assertEquals(Material.PAPER, displayItem.getType());
        // The display item is paper carrying the model data, while the block item keeps the
        // block's material.
        assertEquals(3, displayItem.getItemMeta().getCustomModelData());
        assertTrue(CustomBlock.isCustomBlockItem(blockItem) && CustomBlock.isCustomBlockItem(displayItem));
        assertTrue(CustomBlock.isCustomBlockItem(blockItem, crate));
        // The two-argument form compares tags, so an identical crate with another tag does not
        // match.
        assertFalse(CustomBlock.isCustomBlockItem(blockItem, new Crate("barrel")));
        assertFalse(CustomBlock.isCustomBlockItem(new ItemStack(Material.STONE)));
    }

    @Test
    void placingSpawnsTaggedDisplayAtCentre() {
        place(crate.getBlockItemStack(), block);

        assertEquals(Material.OAK_PLANKS, block.getType());
        ItemDisplay display = world.getEntitiesByClass(ItemDisplay.class).iterator().next();
        assertEquals(block.getLocation().toCenterLocation(), display.getLocation());
        assertTrue(CustomBlock.isCustomBlockItem(display.getItemStack(), crate));
        assertEquals("crate", display.getPersistentDataContainer().get(NamespacedKey.fromString("custom_block"), PersistentDataType.STRING));
        // Display brightness is fixed at full, 15 for both block and sky light, so the model looks
        // the same whatever the light at the block.
        assertEquals(15, display.getBrightness().getBlockLight());
        assertEquals(15, display.getBrightness().getSkyLight());
    }

    @Test
    void placedBlockIsFoundByItsDisplay() {
        place(crate.getBlockItemStack(), block);

        ItemDisplay display = CustomBlock.getItemDisplay(block);
        assertSame(crate, CustomBlock.getCustomBlockByDisplay(display));
        assertEquals("crate", CustomBlock.getBlockTag(block));
        assertTrue(CustomBlock.isCustomBlock(block, crate));
        assertFalse(CustomBlock.isCustomBlock(block, new Crate("barrel")));
        // The lookup is per block: the empty block above finds no display.
        assertNull(CustomBlock.getItemDisplay(block.getRelative(BlockFace.UP)));
    }

    @Test
    void breakingDropsLootInsteadOfBlockAndRemovesDisplay() {
        place(crate.getBlockItemStack(), block);
        // Breaking replaces the planks drop with the crate's block item at the block centre.
        player.breakBlock(block);
        Block stone = block.getRelative(BlockFace.EAST);
        stone.setType(Material.STONE);
        player.breakBlock(stone); // a plain block breaks as usual

        assertEquals(Material.AIR, block.getType());
        assertEquals(2, drops().size());
        assertTrue(CustomBlock.isCustomBlockItem(drops().get(0).getItemStack(), crate));
        assertEquals(block.getLocation().toCenterLocation(), drops().get(0).getLocation());
        assertEquals(Material.STONE, drops().get(1).getItemStack().getType());
        assertTrue(world.getEntitiesByClass(ItemDisplay.class).isEmpty());
    }

    @Test
    void explosionsDropLootAndOrdinaryDropsByHand() {
        Block stone = block.getRelative(BlockFace.EAST);
        Block other = block.getRelative(BlockFace.NORTH);
        stone.setType(Material.STONE);
        place(crate.getBlockItemStack(), block);
        place(crate.getBlockItemStack(), other);
        // One entity explosion with yield 0.5 over a crate and stone, and one block explosion with
        // yield 1 over the second crate.
        EntityExplodeEvent byEntity = new EntityExplodeEvent(null, block.getLocation(), List.of(block, stone), 0.5f);
        BlockExplodeEvent byBlock = new BlockExplodeEvent(other.getRelative(BlockFace.UP), List.of(other), 1);
        fire(byEntity);
        fire(byBlock);

        // Both yields drop to 0 once the list holds a custom block, and the listeners drop
        // everything themselves: crate item, stone, crate item, 3 in all.
        assertEquals(0, byEntity.getYield() + byBlock.getYield());
        assertEquals(3, drops().size());
        assertTrue(CustomBlock.isCustomBlockItem(drops().get(0).getItemStack(), crate));
        assertEquals(Material.STONE, drops().get(1).getItemStack().getType());
        assertTrue(CustomBlock.isCustomBlockItem(drops().get(2).getItemStack(), crate));
        assertTrue(world.getEntitiesByClass(ItemDisplay.class).isEmpty());
    }

    @Test
    void cancelledEventsLeaveBlockAndDisplay() {
        place(crate.getBlockItemStack(), block);
        Block other = block.getRelative(BlockFace.NORTH);
        // Every event kind is fired cancelled, and the listeners must leave drops, displays and
        // positions as they were.
        fireCancelled(new BlockPlaceEvent(other, crate.getBlockItemStack(), player));
        fireCancelled(new BlockBreakEvent(block, player));
        fireCancelled(new EntityExplodeEvent(null, block.getLocation(), List.of(block), 1));
        fireCancelled(new BlockExplodeEvent(other, List.of(block), 1));
        fireCancelled(new BlockPistonExtendEvent(block.getRelative(BlockFace.WEST), List.of(block), BlockFace.EAST));

        assertTrue(drops().isEmpty());
        assertNull(CustomBlock.getItemDisplay(other));
        assertEquals(block.getLocation().toCenterLocation(), CustomBlock.getItemDisplay(block).getLocation());
    }

    @Test
    void explosionsWithoutCustomBlocksKeepTheirYield() {
        // With only a plain stone, the listeners leave both yields at 0.5 and 1 and drop nothing
        // themselves.
        block.setType(Material.STONE);
        EntityExplodeEvent byEntity = new EntityExplodeEvent(null, block.getLocation(), List.of(block), 0.5f);
        BlockExplodeEvent byBlock = new BlockExplodeEvent(block.getRelative(BlockFace.UP), List.of(block), 1);
        fire(byEntity);
        fire(byBlock);

        assertEquals(0.5f, byEntity.getYield());
        assertEquals(1, byBlock.getYield());
        assertTrue(drops().isEmpty());
    }

    @Test
    void pistonPushesAndStickyPistonPullsTheDisplay() {
        Block piston = block.getRelative(BlockFace.WEST);
        Block pushedTo = block.getRelative(BlockFace.EAST);
        place(crate.getBlockItemStack(), block);

        // Only the event fires here and the block types are not moved; the display alone follows
        // the push one block east to the centre of pushedTo.
        fire(new BlockPistonExtendEvent(piston, List.of(block), BlockFace.EAST));
        assertNull(CustomBlock.getItemDisplay(block));
        assertEquals(pushedTo.getLocation().toCenterLocation(), CustomBlock.getItemDisplay(pushedTo).getLocation());

        // A retract with no blocks is a plain piston pulling nothing, so the display stays east.
        fire(new BlockPistonRetractEvent(piston, List.of(), BlockFace.WEST)); // not sticky
        fireCancelled(new BlockPistonRetractEvent(piston, List.of(pushedTo), BlockFace.WEST));
        assertNull(CustomBlock.getItemDisplay(block));
        // A sticky retract listing pushedTo pulls the display west, back to the centre of the
        // original block.
        fire(new BlockPistonRetractEvent(piston, List.of(pushedTo), BlockFace.WEST));
        assertNull(CustomBlock.getItemDisplay(pushedTo));
        assertEquals(block.getLocation().toCenterLocation(), CustomBlock.getItemDisplay(block).getLocation());
    }

    @Test
    void rightClickOnCustomBlockReachesOnInteract() {
        place(crate.getBlockItemStack(), block);
        // A right click on the empty block above does not count; only the crate's own block
        // reaches onInteract.
        click(Action.RIGHT_CLICK_BLOCK, null, block.getRelative(BlockFace.UP));
        assertEquals(0, crate.interactions);
        click(Action.RIGHT_CLICK_BLOCK, null, block);
        assertEquals(1, crate.interactions);
    }
}

// The README's example: it plays the server, on the stand-in in stubs/, and a plug-in that uses japi.
import dice.jiuc.ru.japi.barrier.CustomBarrierBlock;
import dice.jiuc.ru.japi.customblock.CustomBlock;
import dice.jiuc.ru.japi.customitem.CustomItem;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;

/**
 * Runs the plug-in end to end from main. It loads plug-ins and registers one item, one block and
 * one barrier block. It then fires each event the way the server would and prints the world after
 * every step through show.
 */
public class Example {
    /**
     * A custom item whose use is reached only after CustomItem.register, since an unregistered tag
     * is never used.
     */
    static class Wand implements CustomItem {
        public String getName() { return "Wand"; }
        public Material getMaterial() { return Material.STICK; }
        public String getItemTag() { return "wand"; }
        public int getCustomModelData() { return 1; }
        public List<String> getLore() { return List.of("A magic wand"); }
        public void use(PlayerInteractEvent e) { e.getPlayer().sendMessage("the wand glows"); }
    }

    static class Crate implements CustomBlock {
        public String getName() { return "Crate"; }
        public Material getMaterial() { return Material.OAK_PLANKS; }
        public String getItemTag() { return "crate"; }
        public int getCustomModelData() { return 2; }
    }

    /**
     * A barrier ore with 30 durability; with needInstrument true, breaking it with the wrong tool
     * drops nothing, as BarrierBlockTest shows.
     */
    static class Ore implements CustomBarrierBlock {
        public String getName() { return "Ore"; }
        public String getTag() { return "ore"; }
        public int getDurability() { return 30; }
        public int getCustomModelData() { return 3; }
        public Material getInstrument() { return Material.WOODEN_PICKAXE; }
        public boolean needInstrument() { return true; }
        public Sound getSound() { return Sound.BLOCK_STONE_BREAK; }
    }

    static final World world = new World("world");

    public static void main(String[] args) {
        // Must run first: it enables Main, which registers the listeners, so events fired before
        // it would reach no handler and spawn no display.
        Bukkit.getServer().loadPlugins();
        Wand wand = new Wand();
        Crate crate = new Crate();
        Ore ore = new Ore();
        CustomItem.register(wand);
        crate.register();
        CustomBarrierBlock.register(ore);
        PluginManager server = Bukkit.getPluginManager();
        Player player = new Player("Steve");

        // A right click in the air carries no block or face, so both are null; the wand's use
        // prints its message.
        server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, wand.getItemStack(), null, null));

        Block block = world.getBlockAt(0, 64, 0);
        ItemStack crateItem = crate.getBlockItemStack();
        // The block is set before the event because the server places it first and only then fires
        // BlockPlaceEvent, whose listener spawns the display at its centre.
        block.setType(crateItem.getType());
        server.callEvent(new BlockPlaceEvent(block, crateItem, player));
        show("placed the crate", block);

        // A piston west of the crate pushes it east; the server moves the block after the event.
        Block pushed = block.getRelative(BlockFace.EAST);
        // The event carries only the piston block, the moved blocks and the direction; the
        // listener moves the display one block east.
        server.callEvent(new BlockPistonExtendEvent(block.getRelative(BlockFace.WEST), List.of(block), BlockFace.EAST));
        pushed.setType(block.getType());
        block.setType(Material.AIR);
        show("a piston pushed it", pushed);

        // Breaking the crate drops its block item at the block centre instead of planks, and
        // removes its display.
        player.breakBlock(pushed);
        show("broke it", pushed);

        Block barrier = world.getBlockAt(0, 64, 3);
        ItemStack oreItem = ore.getBlockItemStack();
        // The ore's item is glass; once its place event fires, the block becomes a barrier with
        // its display.
        barrier.setType(oreItem.getType());
        server.callEvent(new BlockPlaceEvent(barrier, oreItem, player));
        show("placed the ore", barrier);

        ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE);
        player.getInventory().setItemInMainHand(pickaxe);
        server.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, pickaxe, barrier, BlockFace.UP));
        int ticks = 0;
        // Ticks until the damage task started by the left click breaks the barrier. The tests
        // break 40 durability with an iron pickaxe in 7 ticks, 40 over 6 rounded up, so 30 takes
        // 5.
        while (barrier.getType() == Material.BARRIER) {
            Bukkit.getServer().tick();
            ticks++;
        }
        show("mined it with an iron pickaxe in " + ticks + " ticks", barrier);
    }

    // What the world shows: the block, each display with its tag, and what lies dropped.
    static void show(String step, Block block) {
        System.out.println("== " + step + ": " + block.getType() + " at " + block.getLocation());
        // Both keys are checked because crate displays carry custom_block and barrier displays
        // carry custom_barrier_block; a key without a namespace resolves to minecraft.
        for (ItemDisplay display : world.getEntitiesByClass(ItemDisplay.class)) {
            PersistentDataContainer tags = display.getPersistentDataContainer();
            for (String key : List.of("custom_block", "custom_barrier_block")) {
                String tag = tags.get(NamespacedKey.fromString(key), PersistentDataType.STRING);
                if (tag != null) System.out.println("   display at " + display.getLocation() + ", " + key + " " + tag);
            }
        }
        for (Item item : world.getEntitiesByClass(Item.class)) {
            ItemStack stack = item.getItemStack();
            System.out.println("   dropped " + stack.getAmount() + " " + stack.getType() + " \"" + stack.getItemMeta().getDisplayName() + "\" at " + item.getLocation());
        }
    }
}

/*
 * Base class for the plug-in tests. Its helpers fire events through the server's plug-in manager
 * so they reach Main's listeners, and tick drives scheduled tasks one server tick at a time.
 */
package dice.jiuc.ru.japi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeEach;

// Each test loads the plug-in on a new stand-in server, in a new world, with one player.
abstract class PluginTest {
    Plugin plugin;
    World world;
    Player player;

    @BeforeEach
    void loadPlugin() {
        // The new server must be set before loadPlugins, so listeners and tasks from an earlier
        // test are gone.
        Bukkit.setServer(new Server());
        plugin = Bukkit.getServer().loadPlugins();
        world = new World("world");
        player = new Player("Steve");
    }

    static void fire(Event event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    static void fireCancelled(Cancellable event) {
        // Cancelled before firing, so every listener sees the event already cancelled.
        event.setCancelled(true);
        fire((Event) event);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Bukkit.getServer().tick();
    }

    void place(ItemStack item, Block block) {
        fire(new BlockPlaceEvent(block, item, player));
    }

    void click(Action action, ItemStack item, Block block) {
        fire(new PlayerInteractEvent(player, action, item, block, BlockFace.UP));
    }

    /**
     * A new list on each call, so tests index drops by position and call it again after each step.
     */
    List<Item> drops() {
        return new ArrayList<>(world.getEntitiesByClass(Item.class));
    }
}

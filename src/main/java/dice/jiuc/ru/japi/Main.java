/*
 * Plug-in entry point: on enable it keeps itself in a static field and registers the listeners for
 * custom items, custom blocks and barrier blocks, which then act on the server's events.
 */
package dice.jiuc.ru.japi;

import dice.jiuc.ru.japi.barrier.events.BarrierBlockDamageAbortEvent;
import dice.jiuc.ru.japi.barrier.events.BarrierBlockDamageEvent;
import dice.jiuc.ru.japi.barrier.events.BarrierBlockInteractEvent;
import dice.jiuc.ru.japi.barrier.events.BarrierBlockPlaceEvent;
import dice.jiuc.ru.japi.customblock.events.BreakBlock;
import dice.jiuc.ru.japi.customblock.events.InteractBlock;
import dice.jiuc.ru.japi.customblock.events.MoveBlock;
import dice.jiuc.ru.japi.customblock.events.PlaceBlock;
import dice.jiuc.ru.japi.customitem.UseCustomItemEvent;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Stays null until onEnable runs, so getInstance called earlier gives null.
     */
    private static Main instance;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Barrier damage tasks are scheduled on this instance.
        instance = this;
        PluginManager pluginManager = getServer().getPluginManager();
        // InteractBlock and BarrierBlockInteractEvent both get every click. Each looks up the
        // display through its own class and returns early when none is found.
        pluginManager.registerEvents(new UseCustomItemEvent(), this);
        pluginManager.registerEvents(new PlaceBlock(), this);
        pluginManager.registerEvents(new BreakBlock(), this);
        pluginManager.registerEvents(new MoveBlock(), this);
        pluginManager.registerEvents(new InteractBlock(), this);
        pluginManager.registerEvents(new BarrierBlockPlaceEvent(), this);
        pluginManager.registerEvents(new BarrierBlockDamageEvent(), this);
        pluginManager.registerEvents(new BarrierBlockDamageAbortEvent(), this);
        pluginManager.registerEvents(new BarrierBlockInteractEvent(), this);
    }
}

// Stand-in for the Paper API: a world in memory, its blocks and entities; particles and sounds are printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<Location, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        // A block never set reads as air, where the server gives the world's generated blocks.
        return blocks.computeIfAbsent(new Location(this, x, y, z), location -> new Block(this, x, y, z));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // Only item displays can be spawned here; any other type throws, where the server spawns
        // the entity.
        if (type != EntityType.ITEM_DISPLAY) throw new IllegalArgumentException("cannot spawn " + type);
        return spawned(new ItemDisplay(location));
    }

    public Item dropItem(Location location, ItemStack item) {
        return spawned(new Item(location, item));
    }

    private <T extends Entity> T spawned(T entity) {
        entities.add(entity);
        return entity;
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.isValid() && cls.isInstance(entity)) found.add(cls.cast(entity));
        }
        return found;
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        System.out.println("particle " + particle + " x" + count + " at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + location);
    }
}

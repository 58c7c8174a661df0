// Stand-in for the Paper API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Location toCenterLocation() {
        return new Location(world, Math.floor(x) + 0.5, Math.floor(y) + 0.5, Math.floor(z) + 0.5);
    }

    public <T extends Entity> Collection<T> getNearbyEntitiesByType(Class<? extends T> clazz, double xRadius, double yRadius, double zRadius) {
        List<T> found = new ArrayList<>();
        for (T entity : world.getEntitiesByClass(clazz)) {
            Location at = entity.getLocation();
            if (Math.abs(at.x - x) <= xRadius && Math.abs(at.y - y) <= yRadius && Math.abs(at.z - z) <= zRadius) found.add(entity);
        }
        return found;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the world by identity and only x, y and z; Paper's Location also holds yaw and
        // pitch and compares them too.
        return o instanceof Location other && world == other.world && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }

    @Override
    public String toString() {
        return world.getName() + " " + x + ", " + y + ", " + z;
    }
}

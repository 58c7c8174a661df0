// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;

public abstract class Entity {
    private final PersistentDataContainer container = new PersistentDataContainer();
    private Location location;
    private boolean valid = true;

    protected Entity(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        // Always moves and returns true here, where the server can refuse and return false.
        this.location = location;
        return true;
    }

    public void remove() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }
}

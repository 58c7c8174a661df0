// Stand-in for the Paper API: the particles that the project spawns.
package org.bukkit;

public enum Particle {
    ITEM_CRACK
}

// Stand-in for the Paper API.
package org.bukkit;

/**
 * Only ITEM_CRACK is declared here; the API's enum has many more particles.
 */
public enum Particle {
    ITEM_CRACK
}

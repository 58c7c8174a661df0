// Stand-in for the Paper API.
package org.bukkit;

public enum Sound {
    BLOCK_STONE_BREAK, BLOCK_GLASS_BREAK
}

// Stand-in for the Paper API: the sounds that the example and tests play.
package org.bukkit;

public enum Sound {
    BLOCK_STONE_BREAK, BLOCK_GLASS_BREAK
}

// Stand-in for the Paper API: the materials that the project, its example and tests use.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, GLASS, BARRIER, PAPER, STICK, OAK_PLANKS, PISTON, IRON_SWORD,
    WOODEN_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLDEN_PICKAXE, DIAMOND_PICKAXE, NETHERITE_PICKAXE,
    WOODEN_AXE, STONE_AXE, IRON_AXE, GOLDEN_AXE, DIAMOND_AXE, NETHERITE_AXE
}

// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) {
        this.name = name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }

    // As the server breaks a block for a player: the event first, then the block goes and drops what it may.
    public boolean breakBlock(Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getPluginManager().callEvent(event);
        // The block breaks even when a handler cancels the event, where the server leaves it in
        // place and returns false.
        Collection<ItemStack> drops = block.getDrops();
        block.setType(Material.AIR);
        if (event.isDropItems()) {
            for (ItemStack drop : drops) {
                block.getWorld().dropItem(block.getLocation().toCenterLocation(), drop);
            }
        }
        return true;
    }
}

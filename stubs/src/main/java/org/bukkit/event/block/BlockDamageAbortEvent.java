// Stand-in for the Paper API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockDamageAbortEvent extends BlockEvent {
    public BlockDamageAbortEvent(Player player, Block block, ItemStack itemInHand) {
        // The player and item are ignored here.
        super(block);
    }
}

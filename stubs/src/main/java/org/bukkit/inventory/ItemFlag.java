// Stand-in for the Paper API: the item flags that the project sets.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES
}

// Stand-in for the Paper API.
package org.bukkit.entity;

public enum EntityType {
    ITEM_DISPLAY, DROPPED_ITEM
}

// Stand-in for the Paper API: the entity types that the project names.
package org.bukkit.entity;

public enum EntityType {
    ITEM_DISPLAY, DROPPED_ITEM
}

// Stand-in for the Paper API.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ATTACK_DAMAGE, GENERIC_MOVEMENT_SPEED
}

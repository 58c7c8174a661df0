// Stand-in for the Paper API: the attributes that the project's callers modify.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ATTACK_DAMAGE, GENERIC_MOVEMENT_SPEED
}

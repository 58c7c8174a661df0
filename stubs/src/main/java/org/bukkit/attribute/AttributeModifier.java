// Stand-in for the Paper API.
package org.bukkit.attribute;

public class AttributeModifier {
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(String name, double amount, Operation operation) {
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    @Override
    public String toString() {
        return name + " " + operation + " " + amount;
    }

    public enum Operation {
        /**
         * Only ADD_NUMBER here; the API also has scalar operations.
         */
        ADD_NUMBER
    }
}

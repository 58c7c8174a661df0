// Stand-in for the Paper API.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public PersistentDataContainer() {}

    // Stand-in only: a copy, as an item's meta is copied.
    public PersistentDataContainer(PersistentDataContainer other) {
        values.putAll(other.values);
    }

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        // A null value is stored here, where the API rejects it.
        values.put(key, value);
    }

    // Reading a tag with another type than it was written with fails, as on the server.
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().cast(values.get(key));
    }

    public boolean has(NamespacedKey key) {
        return values.containsKey(key);
    }
}

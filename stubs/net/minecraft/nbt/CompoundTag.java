// Stand-in of Minecraft's keyed data tag, for building without the game: strings, ints and lists by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void put(String key, ListTag value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    /**
     * The list under key, or an empty one; the element type is the caller's to know.
     */
    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag value ? value : new ListTag();
    }
}

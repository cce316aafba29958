// Stand-in of Minecraft's list tag, for building without the game: a list of compounds or of strings.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag {

    private final List<Object> elements = new ArrayList<>();

    public ListTag add(Object element) {
        elements.add(element);
        return this;
    }

    public int size() {
        return elements.size();
    }

    public CompoundTag m_128728_(int index) {
        return (CompoundTag) elements.get(index);
    }

    public String m_128778_(int index) {
        return (String) elements.get(index);
    }
}

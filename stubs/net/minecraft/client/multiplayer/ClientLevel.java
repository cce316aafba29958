// Stand-in of Minecraft's client world, for building without the game: its entities by id.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class ClientLevel {

    private final Map<Integer, Entity> entities = new HashMap<>();

    public void addEntity(int id, Entity entity) {
        entities.put(id, entity);
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }
}

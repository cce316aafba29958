// Stand-in of Minecraft's villager, for building without the game: an entity and nothing more.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Entity;

public class Villager extends Entity {
}

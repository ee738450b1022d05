/* Stand-in for the Bukkit event of an entity taking damage. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, carries no damage amount and only some causes.
 */
public class EntityDamageEvent extends Event {
	public enum DamageCause {
		CONTACT, ENTITY_ATTACK, PROJECTILE, SUFFOCATION, FALL, FIRE, FIRE_TICK, LAVA, DROWNING, BLOCK_EXPLOSION,
		ENTITY_EXPLOSION, VOID, LIGHTNING, STARVATION, CUSTOM
	}

	private final Entity entity;
	private final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}
}

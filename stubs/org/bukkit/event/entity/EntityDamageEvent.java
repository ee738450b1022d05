/* Stand-in for the Bukkit event of an entity taking damage. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public enum DamageCause {
		CONTACT, ENTITY_ATTACK, PROJECTILE, SUFFOCATION, FALL, FIRE, FIRE_TICK, LAVA, DROWNING, BLOCK_EXPLOSION,
		ENTITY_EXPLOSION, VOID, LIGHTNING, STARVATION, CUSTOM
	}

	private final Entity entity;
	private final DamageCause cause;
	private final double damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}
}

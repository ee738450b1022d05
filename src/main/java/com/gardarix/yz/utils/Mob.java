/*
 * Links each mob to its Bukkit entity type and sorts it as animal, monster or neutral. The static
 * block builds one lowercase lookup table holding each constant's name and, where one is given,
 * its alternate name. As a result, fromName matches either name regardless of case.
 */
package com.gardarix.yz.utils;

import java.util.HashMap;

import org.bukkit.entity.EntityType;

public enum Mob {

    BAT(Enemy.ANIMAL, EntityType.BAT),
    CHICKEN(Enemy.ANIMAL, EntityType.CHICKEN),
    COW(Enemy.ANIMAL, EntityType.COW),
    HORSE(Enemy.ANIMAL, EntityType.HORSE),
    IRON_GOLEM(Enemy.ANIMAL, EntityType.IRON_GOLEM),
    MUSHROOM_COW(Enemy.ANIMAL, EntityType.MUSHROOM_COW, "MushroomCow"),
    OCELOT(Enemy.ANIMAL, EntityType.OCELOT, "Cat"),
    PIG(Enemy.ANIMAL, EntityType.PIG),
    SHEEP(Enemy.ANIMAL, EntityType.SHEEP),
    SNOWMAN(Enemy.ANIMAL, EntityType.SNOWMAN),
    SQUID(Enemy.ANIMAL, EntityType.SQUID),
    VILLAGER(Enemy.NEUTRAL, EntityType.VILLAGER, "NPC"),
    WITCH(Enemy.MONSTER, EntityType.WITCH),
    WOLF(Enemy.ANIMAL, EntityType.WOLF),

    BLAZE(Enemy.MONSTER, EntityType.BLAZE),
    CAVE_SPIDER(Enemy.MONSTER, EntityType.CAVE_SPIDER, "CaveSpider"),
    CREEPER(Enemy.MONSTER, EntityType.CREEPER),
    ENDERMAN(Enemy.MONSTER, EntityType.ENDERMAN),
    ENDER_DRAGON(Enemy.MONSTER, EntityType.ENDER_DRAGON, "EnderDragon"),
    GHAST(Enemy.MONSTER, EntityType.GHAST),
    GIANT(Enemy.MONSTER, EntityType.GIANT),
    MAGMA_CUBE(Enemy.MONSTER, EntityType.MAGMA_CUBE, "MagmaCube"),
    PIG_ZOMBIE(Enemy.MONSTER, EntityType.PIG_ZOMBIE, "PigZombie"),
    SILVERFISH(Enemy.MONSTER, EntityType.SILVERFISH),
    SKELETON(Enemy.MONSTER, EntityType.SKELETON),
    SLIME(Enemy.MONSTER, EntityType.SLIME),
    SPIDER(Enemy.MONSTER, EntityType.SPIDER),
    WITHER(Enemy.MONSTER, EntityType.WITHER),
    ZOMBIE(Enemy.MONSTER, EntityType.ZOMBIE),

    //Misc.
    ENDER_CRYSTAL(Enemy.NEUTRAL, EntityType.ENDER_CRYSTAL, "EnderCrystal"),
    ;

    /**
     * Filled once in the static block; its keys are all lowercase, so every lookup must lowercase
     * its key too.
     */
    private static HashMap<String, Mob> mobs;

    public enum Enemy {
        ANIMAL,
        MONSTER,
        NEUTRAL
    }

    public EntityType entity;
    public Enemy enemy;
    /**
     * Optional second lookup name; it stays null for constants built with the two-argument
     * constructor.
     */
    public String alternate;


    private Mob(Enemy enemy, EntityType entity) {
        this.enemy = enemy;
        this.entity = entity;
    }

    private Mob(Enemy enemy, EntityType entity, String alternate) {
        this.enemy = enemy;
        this.entity = entity;
        this.alternate = alternate;
    }

    static {
        // Enum constants are constructed before this static block runs, so values() here already
        // holds every mob.
        mobs = new HashMap<String, Mob>();
        for(Mob mob : Mob.values()) {
            mobs.put(mob.toString().toLowerCase(), mob);


            //Get alternate name if there is one
            if(mob.alternate != null){
                // For example, OCELOT can be found by both "ocelot" and "cat".
                mobs.put(mob.alternate.toLowerCase(), mob);
            }
        }
    }

    /**
     * Returns null for a name matching no key, and a null name throws NullPointerException at
     * toLowerCase.
     */
    public static Mob fromName(String name) {return mobs.get(name.toLowerCase());}

    /**
     * Gives the constant name, such as "MUSHROOM_COW", never the alternate.
     */
    public String getName() {return this.toString();}
    public EntityType getEntity() {return this.entity;}

    /**
     * NEUTRAL mobs such as VILLAGER are neither animal nor monster, so both checks return false
     * for them.
     */
    public boolean isAnimal() {return this.enemy == Enemy.ANIMAL;}
    public boolean isMonster() {return this.enemy == Enemy.MONSTER;}

}

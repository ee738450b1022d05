/*
 * Holds the plugin's chat texts in one shared Bukkit configuration and turns them into finished
 * messages for a single sender or the whole server. setAllMsg stores the given configuration in a
 * static field. It then passes each default message key to the inherited add method, in French
 * when the language code is exactly "fr" and in English otherwise. The static chat overloads go
 * through Ichat to get, which reads the text under a dotted path, swaps each %name placeholder for
 * a caller value and turns %NL into a line break. setAllMsg must run before any lookup, because
 * get reads the static field directly.
 */
package com.gardarix.yz.configuration;

import java.util.Map;
import java.util.regex.Matcher;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Extends FileManager for its add helper. The lookup methods are static and share one
 * configuration across all instances, so an instance is needed only to load the texts.
 */
public class TextFile extends FileManager {	
    /**
     * Null until setAllMsg runs. Each later call replaces it, so every static lookup reads
     * whichever configuration was passed most recently.
     */
    private static FileConfiguration msgcfg = null;
    
    /**
     * Stores the configuration before any add call, so the defaults and every later lookup use the
     * same object. Keys are dotted paths grouped by feature, such as Admin, Chat, Items or
     * Weather.
     */
    public void setAllMsg(String lang, FileConfiguration file) {
        msgcfg = file;
        // Only sets the header Bukkit writes at the top of the file when this configuration is
        // saved. Nothing is saved by this method itself.
        msgcfg.options().header("MESSAGES FILE");
        // The match is exact and case-sensitive. Only "fr" selects the French texts, while "FR",
        // "fr_FR" or any other code falls through to English. A null lang throws
        // NullPointerException here, after msgcfg has already been replaced.
        if (lang.equals("fr")) {
            // Each text keeps its § colour codes and %name placeholders as raw characters. get
            // fills the placeholders in at send time, for example %player with whatever value the
            // caller maps to the key "player".
            add(msgcfg, "Admin.banPlayer", "§e%player a été banni.");
            add(msgcfg, "Admin.ban", "§4Tu as été banni du serveur par %admin.");
            add(msgcfg, "Admin.kickPlayer", "§e%player a été kické.");
            add(msgcfg, "Admin.kick", "§4Tu as été kické du serveur par %admin.");
            add(msgcfg, "Admin.unban", "§e%player a été débanni.");
            add(msgcfg, "Chat.welcome", "Bienvenue §6%player§f ! §6%online§f joueur(s) en ligne.");
            add(msgcfg, "Chat.join", "§e%player a rejoint la partie.");
            add(msgcfg, "Chat.quit", "§e%player a quitté la partie.");
            add(msgcfg, "Chat.alertPlaced", "§4[%player] §7a placé §6%material en %location.");
            add(msgcfg, "Chat.alertBroken", "§4[%player] §7a cassé §6%material en %location.");
            add(msgcfg, "Error.nopath", "§4%path n'existe pas!");
            add(msgcfg, "Error.noplayer", "§4Le joueur %player n'existe pas ou n'est pas connecté!");
            add(msgcfg, "Error.commandNotFound", "[%plugin] Erreur: commande inconnue (%command)");
            // The %NL marker inside this text becomes a real line break only when get runs its
            // replacement step. That step needs a non-null replacement argument and, for the map
            // form, at least one entry.
            add(msgcfg, "Error.commandProblem", "§4[%plugin] Erreur: la commande %command a rencontré un problème.%NL" +
                    "Veuillez reporter ce bug sur la page du plugin ou par e-mail: support@plugin.example");
            add(msgcfg, "Error.permissionNotAllowed", "§4[%plugin] Erreur: vous n'avez pas la permission %perm!");
            add(msgcfg, "Error.missingPlayer", "[%plugin] Erreur: argument <player> manquant.");
            add(msgcfg, "Error.humanCommand", "[%plugin] Erreur: commande humaine.");
            add(msgcfg, "Extras.enabled", "§4%extras mode§f activé.");
            add(msgcfg, "Extras.enabledOther", "§4%extras mode§f activé pour §6%player.");
            add(msgcfg, "Extras.disabled", "§4%extras mode§f désactivé.");
            add(msgcfg, "Extras.disabledOther", "§4%extras mode§f désactivé pour §6%player.");
            add(msgcfg, "Extras.muted", "§9Vous n'avez actuellement pas le droit de parler.");
            add(msgcfg, "Player.geopos", "§2Position actuelle: %pos%NLTu regardes vers %facing.");
            add(msgcfg, "Player.geoposOther", "§2Position de %player: %pos%NL%player regardes vers %facing.");
            add(msgcfg, "Player.heal", "§4Regénération§f effectuée.");
            add(msgcfg, "Player.healOther", "§4Regénération§f effectuée pour §6%player.");
            add(msgcfg, "Player.kill", "§7Vous êtes mort...");
            add(msgcfg, "Player.killOther", "§7Vous avez assassiné %player.");
            add(msgcfg, "Player.privateMsg", "§5[%sender]§f %msg");
            add(msgcfg, "Homes.delhome", "§7Maison %home supprimée.");
            add(msgcfg, "Homes.sethome", "§2Maison %home saisie!");
            add(msgcfg, "Homes.tphome", "§2Téléportation à votre maison %home réussie!");
            add(msgcfg, "Homes.unknownhome", "§4Maison %home inconnue.");
            add(msgcfg, "Homes.homelist", "§6Maison(s):§f ");
            add(msgcfg, "Items.delArmor", "§7Vous ne portez plus d'armure.");
            add(msgcfg, "Items.delArmorOther", "§7%player ne porte plus d'armure.");
            add(msgcfg, "Items.setArmor", "§7Vous portez désormais l'armure %armor.");
            add(msgcfg, "Items.setArmorOther", "§7%player porte maintenant l'armure %armor.");
            add(msgcfg, "Items.unknownarmor", "§4Armure %armor inconnue.");
            add(msgcfg, "Items.delHat", "§7Vous ne portez plus de chapeau.");
            add(msgcfg, "Items.delHatOther", "§7%player ne porte plus de chapeau.");
            add(msgcfg, "Items.setHat", "§7Vous portez désormais le chapeau %hat.");
            add(msgcfg, "Items.setHatOther", "§7%player porte maintenant le chapeau %hat.");
            add(msgcfg, "Items.errorHolding", "§4Vous ne pouvez pas demander de l'air.");
            add(msgcfg, "Items.moreItems", "§7Ajout de§f %item §6(x%amount)");
            add(msgcfg, "Items.errorQuantity", "§4La quantité doit être un nombre entier!");
            add(msgcfg, "Items.give", "§7Item reçu:§f %material §6(x%amount).");
            add(msgcfg, "Items.giveByOther", "§7Item reçu:§f %material §6(x%amount)§f de la part de §6%sender.");
            add(msgcfg, "Items.giveOther", "§7Item reçu:§f %material §6(x%amount)§f pour §6%player");
            add(msgcfg, "Items.unknownmat", "§4Item %material inconnu.");
            add(msgcfg, "Items.repair", "§7Réparation de %type réussie.");
            add(msgcfg, "Items.errorRepair", "§4%type n'est pas réparable.");
            add(msgcfg, "Items.repairAll", "§7Réparation de tous vos objets réussie.");
            add(msgcfg, "Items.repairAllOther", "§7Réparation de tous les objets de %player réussie.");
            add(msgcfg, "Items.clearAll", "§7Inventaire vidé avec succès.");
            add(msgcfg, "Items.clearAllOther", "§7L'inventaire de %player a été vidé avec succès.");
            add(msgcfg, "Items.clearInv", "§7Objet(s) effacé(s) de l'inventaire.");
            add(msgcfg, "Items.clearInvOther", "§7Objet(s) effacé(s) de l'inventaire de %player.");
            add(msgcfg, "Kits.delkit", "§7Kit %kit supprimé.");
            add(msgcfg, "Kits.kitlist", "§6Kit(s):§f ");
            add(msgcfg, "Kits.setSemiKit", "§7Kit %kit créé mais les items %incorrect n'ont pas pu être ajoutés.");
            add(msgcfg, "Kits.setkit", "§7Kit %kit créé.");
            add(msgcfg, "Kits.getkit", "§9Kit reçu:§f %kit.");
            add(msgcfg, "Kits.getkitOther", "§9Kit reçu:§f %kit pour §6%player.");
            add(msgcfg, "Kits.unknownkit", "§4Kit %kit inconnu.");
            add(msgcfg, "Mobs.error", "§4%mob est une entité inconnue.");
            add(msgcfg, "Mobs.notAlive", "§4%mob n'est pas une entité vivante!");
            add(msgcfg, "Mobs.spawn", "§7%mob (x%amount) est né.");
            add(msgcfg, "Mobs.limit", "§4Vous esssayez de faire naitre trop de mobs!");
            add(msgcfg, "Mobs.kill", "§7%amount créatures de types %mob sont mortes.");
            add(msgcfg, "Mobs.notSpawner", "§4Ce bloc n'est pas un Monster Spawner!");
            add(msgcfg, "Mobs.setSpawner", "§7La créature %mob naîtra de ce Monster Spawner.");
            add(msgcfg, "Tp.tpback", "§7Téléportation à votre position précédente...");
            add(msgcfg, "Tp.tpbackOther", "Téléportation de %player à sa position précédente...");
            add(msgcfg, "Tp.unknownback", "§4Votre historique de téléportation est vide!");
            add(msgcfg, "Tp.unknownbackOther", "§4%player n'a pas d'historique de téléportation!");
            add(msgcfg, "Tp.errorLocation", "§4Les coordonnées saisies sont incorrectes!");
            add(msgcfg, "Tp.errorWorld", "§4Le monde %world n'existe pas!");
            add(msgcfg, "Tp.tpP2P", "§7Téléportation de %fromPlayer vers %toPlayer...");
            add(msgcfg, "Tp.worlds", "§6Monde(s):§f ");
            add(msgcfg, "Spawn.setspawn", "§2Spawn de %world saisi!");
            add(msgcfg, "Spawn.spawn", "§2Téléportation au spawn de %world...");
            add(msgcfg, "Spawn.spawnOther", "§2Téléportation de %player au spawn de %world...");
            add(msgcfg, "Tree.error", "§4L'arbre %tree ne peut pas pousser à cet endroit!");
            add(msgcfg, "Tree.spawn", "§7L'arbre %tree a poussé correctement.");
            add(msgcfg, "Tree.unknowntree", "§4Arbre %tree inconnu.");
            add(msgcfg, "Warps.delwarp", "§7Warp %warp supprimé.");
            add(msgcfg, "Warps.setwarp", "§2Warp %warp saisi!");
            add(msgcfg, "Warps.tpwarp", "§2Téléportation au warp %warp réussie!");
            add(msgcfg, "Warps.tpwarpOther", "§2Téléportation de %player au warp %warp réussie!");
            add(msgcfg, "Warps.unknownwarp", "§4Warp %warp inconnu.");
            add(msgcfg, "Warps.warplist", "§6Warp(s):§f ");
            add(msgcfg, "Weather.frozen", "§7Le ciel du monde %world est gelé!");
            add(msgcfg, "Weather.unfrozen", "§7Le ciel du monde %world n'est plus gelé.");
            add(msgcfg, "Weather.sunny", "§7Le beau temps a été mis dans le monde %world");
            add(msgcfg, "Weather.badweather", "§7Le mauvais temps a été mis dans le monde %world");
            add(msgcfg, "Weather.badweatherDuration", "§7Le temps sera mauvais dans le monde %world pendant %duration min(s).");
            add(msgcfg, "Weather.notDuration", "§4%duration n'est pas un nombre!");
            add(msgcfg, "Misc.looseExtras", "§7Tous vos pouvoirs sont réinitialisés à l'entrée de ce monde.");
        } else {
            // English branch for every language code other than "fr". It passes the same keys in
            // the same order as the French branch, so callers look up one path whichever language
            // was loaded.
            add(msgcfg, "Admin.banPlayer", "§e%player has been banned.");
            add(msgcfg, "Admin.ban", "§4You have been banned from this server by %admin.");
            add(msgcfg, "Admin.kickPlayer", "§e%player has been kicked.");
            add(msgcfg, "Admin.kick", "§4You have been kicked from this server by %admin.");
            add(msgcfg, "Admin.unban", "§e%player has been unbanned.");
            add(msgcfg, "Chat.welcome", "Welcome §6%player§f ! §6%online§f player(s) online.");
            add(msgcfg, "Chat.join", "§e%player joined the game.");
            add(msgcfg, "Chat.quit", "§e%player left the game.");
            add(msgcfg, "Chat.alertPlaced", "§4[%player] §7placed §6%material at %location.");
            add(msgcfg, "Chat.alertBroken", "§4[%player] §7broke §6%material at %location.");
            add(msgcfg, "Error.nopath", "§4%path does not exist!");
            add(msgcfg, "Error.noplayer", "§4Player %player does not exist or is not connected!");
            add(msgcfg, "Error.commandNotFound", "[%plugin] Error: unknown command (%command)");
            add(msgcfg, "Error.commandProblem", "§4[%plugin] Error: the command %command encountered problems.%NL" +
                    "Please report this bug on the plugin page or by e-mail: support@plugin.example");
            add(msgcfg, "Error.permissionNotAllowed", "§4[%plugin] Error: permission %perm is not allowed to you!");
            add(msgcfg, "Error.missingPlayer", "[%plugin] Error: <player> argument is missing.");
            add(msgcfg, "Error.humanCommand", "[%plugin] Error: Human Command.");
            add(msgcfg, "Extras.enabled", "§4%extras mode§f enabled.");
            add(msgcfg, "Extras.enabledOther", "§4%extras mode§f enabled for §6%player.");
            add(msgcfg, "Extras.disabled", "§4%extras mode§f disabled.");
            add(msgcfg, "Extras.disabledOther", "§4%extras mode§f disabled for §6%player.");
            add(msgcfg, "Extras.muted", "§9You are actually muted.");
            // Worked example with the map form of get, mapping pos to "10, 64, -3" and facing to
            // "NORTH": the result is "§2Current position: 10, 64, -3", a newline, then "Facing:
            // NORTH.".
            add(msgcfg, "Player.geopos", "§2Current position: %pos%NLFacing: %facing.");
            // %player appears twice here. replaceAll substitutes every occurrence, so both spots
            // receive the same name.
            add(msgcfg, "Player.geoposOther", "§2%player's position: %pos%NL%player facing: %facing.");
            add(msgcfg, "Player.heal", "You have been §4healed.");
            add(msgcfg, "Player.healOther", "§6%player was §4healed §fsuccessfully.");
            add(msgcfg, "Player.kill", "§7You are dead...");
            add(msgcfg, "Player.killOther", "§7You killed %player.");
            add(msgcfg, "Player.privateMsg", "§5[%sender]§f %msg");
            add(msgcfg, "Homes.delhome", "§7Home %home deleted.");
            add(msgcfg, "Homes.sethome", "§2Home %home set!");
            add(msgcfg, "Homes.tphome", "§2Teleported to your home %home...");
            add(msgcfg, "Homes.unknownhome", "§4Unknown home: %home.");
            add(msgcfg, "Homes.homelist", "§6Home(s):§f");
            add(msgcfg, "Items.delArmor", "§7Armor has been deleted.");
            add(msgcfg, "Items.delArmorOther", "§7%player's armor has been deleted.");
            add(msgcfg, "Items.setArmor", "§7You are now wearing %armor armor.");
            add(msgcfg, "Items.setArmorOther", "§7%player is now wearing %armor armor.");
            add(msgcfg, "Items.unknownarmor", "§4Unknown armor: %armor.");
            add(msgcfg, "Items.delHat", "§7Hat deleted.");
            add(msgcfg, "Items.delHatOther", "§7%player's hat has been deleted.");
            add(msgcfg, "Items.setHat", "§7You are now wearing a %hat hat.");
            add(msgcfg, "Items.setHatOther", "§7%player is now wearing a %hat hat.");
            add(msgcfg, "Items.errorHolding", "§4Please hold an item.");
            add(msgcfg, "Items.moreItems", "§7%item §fadded §6(x%amount)");
            add(msgcfg, "Items.errorQuantity", "§4Quantity must be a whole number!");
            add(msgcfg, "Items.give", "§7Gave item:§f %material §6(x%amount).");
            add(msgcfg, "Items.giveByOther", "§7You received:§f %material §6(x%amount)§f from §6%sender.");
            add(msgcfg, "Items.giveOther", "§7Gave item:§f %material §6(x%amount)§f to §6%player");
            add(msgcfg, "Items.unknownmat", "§4Unknown item: %material.");
            add(msgcfg, "Items.repair", "§7%type successfully repaired.");
            add(msgcfg, "Items.errorRepair", "§4%type can't be repaired.");
            add(msgcfg, "Items.repairAll", "§7All your items have been repaired.");
            add(msgcfg, "Items.repairAllOther", "§7All of %player's items have be repaired.");
            add(msgcfg, "Items.clearAll", "§7Inventory successfully cleared.");
            add(msgcfg, "Items.clearAllOther", "§7%player's inventory successfully cleared.");
            add(msgcfg, "Items.clearInv", "§7Item(s) cleared.");
            add(msgcfg, "Items.clearInvOther", "§7%player's item(s) were cleared.");
            add(msgcfg, "Kits.delkit", "§7Kit %kit deleted.");
            add(msgcfg, "Kits.kitlist", "§6Kit(s):§f ");
            add(msgcfg, "Kits.setSemiKit", "§7Kit %kit set but the items %incorrect have not been added.");
            add(msgcfg, "Kits.setkit", "§7Kit %kit set.");
            add(msgcfg, "Kits.getkit", "§9Gave kit:§f %kit.");
            add(msgcfg, "Kits.getkitOther", "§9Gave kit:§f %kit to §6%player.");
            add(msgcfg, "Kits.unknownkit", "§4Unkown kit: %kit.");
            add(msgcfg, "Mobs.error", "§4Unknown creature: %mob.");
            add(msgcfg, "Mobs.notAlive", "§4%mob is not alive!");
            add(msgcfg, "Mobs.spawn", "§7%mob (x%amount) has been spawned.");
            add(msgcfg, "Mobs.limit", "§4Try to spawn less mobs!");
            add(msgcfg, "Mobs.kill", "§7%amount creatures %mob are dead.");
            add(msgcfg, "Mobs.notSpawner", "§4This block is not a Monster Spawner!");
            add(msgcfg, "Mobs.setSpawner", "§7%mob set for this Monster Spawner.");
            add(msgcfg, "Tp.tpback", "§7Teleported to your previous location...");
            add(msgcfg, "Tp.tpbackOther", "Teleported %player to his previous location...");
            add(msgcfg, "Tp.unknownback", "§4There is no stored teleport history");
            add(msgcfg, "Tp.unknownbackOther", "§4%player has no teleport history!");
            add(msgcfg, "Tp.errorLocation", "§4Invalid coordinates!");
            add(msgcfg, "Tp.errorWorld", "§4The world %world does not exist!");
            add(msgcfg, "Tp.tpP2P", "§7Teleport from %fromPlayer to %toPlayer...");
            add(msgcfg, "Tp.worlds", "§6World(s):§f");
            add(msgcfg, "Spawn.setspawn", "§2Spawn for %world set!");
            add(msgcfg, "Spawn.spawn", "§2Teleported to spawn in %world");
            add(msgcfg, "Spawn.spawnOther", "§2Teleported %player to %world spawn...");
            add(msgcfg, "Tree.error", "§4Tree %tree can't be spawned here!");
            add(msgcfg, "Tree.spawn", "§7Tree %tree spawned successfully.");
            add(msgcfg, "Tree.unknowntree", "§4Unkwnown tree: %tree.");
            add(msgcfg, "Warps.delwarp", "§7Warp %warp deleted.");
            add(msgcfg, "Warps.setwarp", "§2Warp %warp set!");
            add(msgcfg, "Warps.tpwarp", "§2Teleported to %warp...");
            add(msgcfg, "Warps.tpwarpOther", "§2Teleported %player to warp %warp...");
            add(msgcfg, "Warps.unknownwarp", "§4Unknown warp: %warp.");
            add(msgcfg, "Warps.warplist", "§6Warp(s):§f");
            add(msgcfg, "Weather.frozen", "§7The weather of %world is now set to snowing.");
            add(msgcfg, "Weather.unfrozen", "§7The weather of %world is no longer snowing.");
            add(msgcfg, "Weather.sunny", "§7The weather of %world is now sunny.");
            add(msgcfg, "Weather.badweather", "§7The weather of %world is now rain.");
            add(msgcfg, "Weather.badweatherDuration", "§7It will rain in %world for %duration min(s).");
            add(msgcfg, "Weather.notDuration", "§4%duration is not a whole number!");
            add(msgcfg, "Misc.looseExtras", "§7All of your extras have been reset.");
        }
    }
    
    /**
     * Sends the resolved text to one sender, such as a player or the console. A null or empty
     * result sends nothing, which covers a path absent from the configuration as well as a text
     * stored as empty.
     */
    public static void chat(CommandSender sender, String path, Map<String, String> replace) {
        String locale = Ichat(path, replace);
        if (locale == null || locale.isEmpty()) {
            return;
        }
        sender.sendMessage(locale);
    }
    
    /**
     * Same lookup and skip rule as the sender form, but the text goes to every player through
     * Server.broadcastMessage.
     */
    public static void chat(Server server, String path, Map<String, String> replace) {
        String locale = Ichat(path, replace);
        if (locale == null || locale.isEmpty()) {
            return;
        }
        server.broadcastMessage(locale);
    }
    
    /**
     * Single-placeholder form: replace is the placeholder name without its leading %, and
     * replaceby is the text put in its place. For example, with English loaded, chat(sender,
     * "Homes.delhome", "home", "base") sends "§7Home base deleted.".
     */
    public static void chat(CommandSender sender, String path, String replace, String replaceby) {
        String locale = Ichat(path, replace, replaceby);
        if (locale == null || locale.isEmpty()) {
            return;
        }
        sender.sendMessage(locale);
    }
    
    /**
     * Passes a null map, so get returns the stored text untouched. Any placeholders and the %NL
     * marker reach the sender as literal characters.
     */
    public static void chat(CommandSender sender, String path) {
        chat(sender, path, (Map<String, String>) null);
    }
    
    /**
     * Returns the stored text with no substitution at all, or null when the path is absent.
     */
    public static String Ichat(String path) {
        return Ichat(path, null);
    }
    
    /**
     * Delegates straight to the three-argument get, so Ichat and get give identical results for
     * the same arguments.
     */
    public static String Ichat(String path, String replace, String replaceby) {
        return get(path, replace, replaceby);
    }
    
    /**
     * Delegates straight to the map form of get.
     */
    public static String Ichat(String path, Map<String, String> replace) {
        return get(path, replace);
    }
    
    /**
     * Resolves a path and applies every map entry in turn. The result is null when the path is
     * absent, and otherwise a string with placeholders replaced.
     */
    public static String get(String path, Map<String, String> replace) {
        // Returns null for a path that has no value. A NullPointerException here means msgcfg is
        // still null because setAllMsg has not been called.
        String locale = msgcfg.getString(path);
        // With a null map the text comes back exactly as stored, %NL included.
        if (locale == null || replace == null) {
            return locale;
        }
        // The loop variable holds the placeholder name (the map key), and toReplace holds the text
        // to insert (the map value). Replacement follows the map's iteration order. This matters
        // when one name is a prefix of another: with keys "player" and "playerName", replacing
        // %player first turns "%playerName" into the player value followed by "Name". "%" plus the
        // name is read as a regular expression, so a name containing regex characters such as '.'
        // can match more than itself.
        for (String replaceby : replace.keySet()) {
            // A null value reaches Matcher.quoteReplacement and makes it throw
            // NullPointerException.
            String toReplace = replace.get(replaceby);
            // quoted so that '$' or '\' in the value are inserted literally
            locale = locale.replaceAll("%" + replaceby, Matcher.quoteReplacement(toReplace));
            // Runs inside the loop, so it repeats once per entry but changes the text only on the
            // first pass. An empty map skips the loop entirely and leaves %NL in place. Because it
            // runs after an insertion, a value that itself contains %NL also turns into a line
            // break.
            locale = locale.replaceAll("%NL", "\n");
        }
        return locale;
    }
    
    /**
     * Same lookup as the map form for exactly one placeholder. A null replace returns the stored
     * text unchanged, including %NL. Any other placeholders in the text stay as literal %name
     * markers.
     */
    public static String get(String path, String replace, String replaceby) {
        String locale = msgcfg.getString(path);
        if (locale == null || replace == null) {
            return locale;
        }
        // Every occurrence of the placeholder is replaced, and "%" plus replace is treated as a
        // regular expression. A null replaceby throws from quoteReplacement. For example, with
        // English loaded, get("Tree.spawn", "tree", "oak") gives "§7Tree oak spawned
        // successfully.".
        locale = locale.replaceAll("%" + replace, Matcher.quoteReplacement(replaceby));
        // Runs after the placeholder step, so a %NL sequence that arrived inside replaceby is also
        // turned into a line break.
        locale = locale.replaceAll("%NL", "\n");
        return locale;
    }
}

/*
 * Holds the plugin's chat messages in a YAML configuration file and turns a message key into
 * ready-to-send text. The constructor opens the file through FileManager and publishes it in the
 * static msgfile. loadMsg then fills the file with French or English defaults, picked by the
 * folder name, and saves it. The static chat and Ichat methods read a message by key, substitute
 * "%name" placeholders and "%NL" line breaks, and send or broadcast the result. They all read
 * msgfile, so a Display must be constructed before any of them is called, or the lookup fails with
 * a NullPointerException.
 */
package com.gardarix.yz.bukkit;

import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/** Class to allow a localized chat message. */
public class Display extends FileManager {

	/**
	 * Static so that the static chat and Ichat helpers can reach the messages without holding an
	 * instance. Each new Display overwrites it, so the most recently constructed instance decides
	 * which file every lookup reads.
	 */
	public static FileConfiguration msgfile;

	/**
	 * Creates a new {@link Display} instance.
	 * @param fileName Name of the file that will be supervised.
	 * @param filePath Path of the folder in which we will find the file.
	 */
	public Display(String filePath, String fileName) {
		// The superclass must set up the supervised file first, because getFile on the next line
		// returns the configuration that becomes the shared msgfile.
		super(filePath, fileName);
		msgfile = this.getFile();
	}

	/**
	 * Adds all texts to the messages file.<br>
	 * The default language is English.<br>
	 * <u>Happy translation !</u>
	 */
	public void loadMsg() {
		// The header is set on the same configuration object that the add calls fill, so saveFile
		// writes it together with the entries.
		getFile().options().header("MESSAGES FILE");

		// The language is chosen from the folder the file lives in: a folder ending in "fr" gets
		// French texts, and any other value falls through to English. Only these two sets of
		// defaults exist.
		if (folder.endsWith("fr")) {
			// Each entry pairs a dotted key, which groups it under a YAML section such as Admin,
			// with a text. In the text, "§" followed by a character is a chat colour code and
			// "%name" is a placeholder that Ichat replaces with the value stored under "name" in
			// the caller's map.
			this.add("Admin.banPlayer","§e%player a été banni.");
			this.add("Admin.ban","§4Tu as été banni du serveur par %admin.");
			this.add("Admin.kickPlayer","§e%player a été kické.");
			this.add("Admin.kick","§4Tu as été kické du serveur par %admin.");
			this.add("Admin.unban","§e%player a été débanni.");
			// This message needs two values, player and online. A call that supplies only player
			// leaves the literal "%online" in the output.
			this.add("Chat.welcome","Bienvenue §6%player§f ! §6%online§f joueur(s) en ligne.");
			this.add("Chat.join","§e%player a rejoint la partie.");
			this.add("Chat.quit","§e%player a quitté la partie.");
			this.add("Chat.alertPlaced","§4[%player] §7a placé §6%material en %location.");
			this.add("Chat.alertBroken","§4[%player] §7a cassé §6%material en %location.");
			this.add("Error.nopath","§4%path n'existe pas!");
			this.add("Error.noplayer","§4Le joueur %player n'existe pas ou n'est pas connecté!");
			this.add("Error.commandNotFound","[%plugin] Erreur: commande inconnue (%command)");
			// "%NL" marks a line break. Ichat turns it into "\n" only while it performs a
			// substitution, so this message needs at least one value (plugin or command) for the
			// break to appear.
			this.add("Error.commandProblem","§4[%plugin] Erreur: la commande %command a rencontré un problème.%NLVeuillez reporter ce bug sur la page du plugin ou par e-mail: contact@mail.example");
			this.add("Error.permissionNotAllowed","§4[%plugin] Erreur: vous n'avez pas la permission %permission!");
			this.add("Error.missingPlayer","[%plugin] Erreur: argument <player> manquant.");
			this.add("Error.humanCommand","[%plugin] Erreur: commande humaine.");
			this.add("Extras.enabled","§4%extras mode§f activé.");
			this.add("Extras.enabledOther","§4%extras mode§f activé pour §6%player.");
			this.add("Extras.disabled","§4%extras mode§f désactivé.");
			this.add("Extras.disabledOther","§4%extras mode§f désactivé pour §6%player.");
			this.add("Extras.muted","§9Vous n'avez actuellement pas le droit de parler.");
			// Two placeholders plus a line break. A map with pos and facing produces two chat
			// lines, split at "%NL".
			this.add("Player.geopos","§2Position actuelle: %pos%NLTu regardes vers %facing.");
			// "%player" appears twice here. String.replace changes every occurrence, so one map
			// entry fills both.
			this.add("Player.geoposOther","§2Position de %player: %pos%NL%player regardes vers %facing.");
			this.add("Player.heal","§4Regénération§f effectuée.");
			this.add("Player.healOther","§4Regénération§f effectuée pour §6%player.");
			this.add("Player.kill","§7Vous êtes mort...");
			this.add("Player.killOther","§7Vous avez assassiné %player.");
			this.add("Player.ownInventory","§4Vous ne pouvez pas ouvrir votre propre inventaire.");
			// The three placeholders sender, receiver and msg are each filled separately, so the
			// map needs all three keys.
			this.add("Player.privateMsg","§5[%sender->%receiver]§f %msg");
			this.add("Homes.delhome","§7Maison %home supprimée.");
			this.add("Homes.sethome","§2Maison %home saisie!");
			this.add("Homes.tphome","§2Téléportation à votre maison %home réussie!");
			this.add("Homes.unknownhome","§4Maison %home inconnue.");
			this.add("Homes.homelist","§6Maison(s):§f ");
			this.add("Items.delArmor","§7Vous ne portez plus d'armure.");
			this.add("Items.delArmorOther","§7%player ne porte plus d'armure.");
			this.add("Items.setArmor","§7Vous portez désormais l'armure %armor.");
			this.add("Items.setArmorOther","§7%player porte maintenant l'armure %armor.");
			this.add("Items.unknownarmor","§4Armure %armor inconnue.");
			this.add("Items.reeditBook","§2Vous pouvez maintenant rééditer ce livre.");
			this.add("Items.modifiedBook","§2Livre modifié avec succès.");
			this.add("Items.notBook","§4Cet item n'est pas un livre écrit!");
			this.add("Items.noAuthorOrTitle","§4Veuillez spécifier le nom d'un titre ou d'un auteur!");
			this.add("Items.setMeta","§2Item modifié avec succès.");
			this.add("Items.enchantSuccess","§2Enchantement réussi!");
			this.add("Items.errorEnchant","§4Enchantement ou niveau spécifié incorrect!");
			this.add("Items.delHat","§7Vous ne portez plus de chapeau.");
			this.add("Items.delHatOther","§7%player ne porte plus de chapeau.");
			this.add("Items.setHat","§7Vous portez désormais le chapeau %hat.");
			this.add("Items.setHatOther","§7%player porte maintenant le chapeau %hat.");
			this.add("Items.errorHolding","§4Vous ne pouvez pas demander de l'air.");
			// With item "STONE" and amount "5", Ichat first replaces "%item", then "%amount",
			// which yields the colour codes around "Ajout de STONE (x5)".
			this.add("Items.moreItems","§7Ajout de§f %item §6(x%amount)");
			this.add("Items.errorQuantity","§4La quantité doit être un nombre entier!");
			this.add("Items.give","§7Item reçu:§f %material §6(x%amount).");
			this.add("Items.giveByOther","§7Item reçu:§f %material §6(x%amount)§f de la part de §6%sender.");
			this.add("Items.giveOther","§7Item reçu:§f %material §6(x%amount)§f pour §6%player");
			this.add("Items.unknownmat","§4Item %material inconnu.");
			this.add("Items.repair","§7Réparation de %type réussie.");
			this.add("Items.errorRepair","§4%type n'est pas réparable.");
			this.add("Items.repairAll","§7Réparation de tous vos objets réussie.");
			this.add("Items.repairAllOther","§7Réparation de tous les objets de %player réussie.");
			this.add("Items.clearAll","§7Inventaire vidé avec succès.");
			this.add("Items.clearAllOther","§7L'inventaire de %player a été vidé avec succès.");
			this.add("Items.clearInv","§7Objet(s) effacé(s) de l'inventaire.");
			this.add("Items.clearInvOther","§7Objet(s) effacé(s) de l'inventaire de %player.");
			this.add("Kits.delkit","§7Kit %kit supprimé.");
			this.add("Kits.kitlist","§6Kit(s):§f ");
			// %incorrect stands for the items that could not be added, while %kit names the kit
			// that was still created.
			this.add("Kits.setSemiKit","§7Kit %kit créé mais les items %incorrect n'ont pas pu être ajoutés.");
			this.add("Kits.setkit","§7Kit %kit créé.");
			this.add("Kits.getkit","§9Kit reçu:§f %kit.");
			this.add("Kits.getkitOther","§9Kit reçu:§f %kit pour §6%player.");
			this.add("Kits.unknownkit","§4Kit %kit inconnu.");
			this.add("Mobs.error","§4%mob est une entité inconnue.");
			this.add("Mobs.spawn","§7%mob (x%amount) est né.");
			this.add("Mobs.limit","§4Vous esssayez de faire naitre trop de mobs!");
			this.add("Mobs.kill","§7%amount créatures de types %mob sont mortes.");
			this.add("Mobs.notSpawner","§4Ce bloc n'est pas un Monster Spawner!");
			this.add("Mobs.setSpawner","§7La créature %mob naîtra de ce Monster Spawner.");
			this.add("Tp.tpback","§7Téléportation à votre position précédente...");
			this.add("Tp.tpbackOther","§7Téléportation de %player à sa position précédente...");
			this.add("Tp.unknownback","§4Votre historique de téléportation est vide!");
			this.add("Tp.unknownbackOther","§4%player n'a pas d'historique de téléportation!");
			this.add("Tp.errorLocation","§4Les coordonnées saisies sont incorrectes!");
			this.add("Tp.errorWorld","§4Le monde %world n'existe pas!");
			// Placeholders match only the exact "%" + key text. A map key "player" therefore
			// leaves "%fromPlayer" and "%toPlayer" untouched, and callers must pass the keys
			// fromPlayer and toPlayer.
			this.add("Tp.tpP2P","§7Téléportation de %fromPlayer vers %toPlayer...");
			this.add("Tp.sendRequest","§7Requête de téléportation envoyée au joueur %player.");
			this.add("Tp.requestReceived","§7%player vous a envoyé une requête de téléportation.");
			this.add("Tp.requestDenied","§7Vous avez refusé la requête du joueur %player.");
			this.add("Tp.requestDeniedByPlayer","§7%player a refusé votre requête de téléportation.");
			this.add("Tp.noRequest","§4Personne ne vous a envoyé de requête de téléportation!");
			this.add("Tp.alreadyRequested","§7%player a déjà reçu une requête de téléportation.");
			this.add("Tp.requestToYou","§4Vous ne pouvez pas vous envoyer de requête de téléportation!");
			this.add("Tp.requestCancelled","§7Requête de téléportation vers %player annulée car elle reste sans réponse.");
			this.add("Tp.worlds","§6Monde(s):§f ");
			this.add("Spawn.setdefaultspawn","§2Spawn par défaut saisi!");
			this.add("Spawn.setspawn","§2Spawn de %world saisi!");
			this.add("Spawn.defaultspawn","§2Téléportation au spawn par défaut.");
			this.add("Spawn.defaultspawnOther","§2Téléportation de %player au spawn par défaut...");
			this.add("Spawn.spawn","§2Téléportation au spawn de %world...");
			this.add("Spawn.spawnOther","§2Téléportation de %player au spawn de %world...");
			this.add("Tree.error","§4L'arbre %tree ne peut pas pousser à cet endroit!");
			this.add("Tree.spawn","§7L'arbre %tree a poussé correctement.");
			this.add("Tree.unknowntree","§4Arbre %tree inconnu.");
			this.add("Warps.delwarp","§7Warp %warp supprimé.");
			this.add("Warps.setwarp","§2Warp %warp saisi!");
			this.add("Warps.tpwarp","§2Téléportation au warp %warp réussie!");
			this.add("Warps.tpwarpOther","§2Téléportation de %player au warp %warp réussie!");
			this.add("Warps.unknownwarp","§4Warp %warp inconnu.");
			this.add("Warps.warplist","§6Warp(s):§f ");
			this.add("Weather.frozen","§7Le ciel du monde %world est gelé!");
			this.add("Weather.unfrozen","§7Le ciel du monde %world n'est plus gelé.");
			this.add("Weather.sunny","§7Le beau temps a été mis dans le monde %world");
			this.add("Weather.badweather","§7Le mauvais temps a été mis dans le monde %world");
			this.add("Weather.badweatherDuration","§7Le temps sera mauvais dans le monde %world pendant %duration min(s).");
			this.add("Weather.notDuration","§4%duration n'est pas un nombre!");
			this.add("Misc.looseExtras","§7Tous vos pouvoirs sont réinitialisés à l'entrée de ce monde.");

		} else {
			// Default: English
			this.add("Admin.banPlayer","§e%player has been banned.");
			// The English set uses the same keys as the French one, so callers look up identical
			// keys whatever language was loaded.
			this.add("Admin.ban","§4You have been banned from this server by %admin.");
			this.add("Admin.kickPlayer","§e%player has been kicked.");
			this.add("Admin.kick","§4You have been kicked from this server by %admin.");
			this.add("Admin.unban","§e%player has been unbanned.");
			this.add("Chat.welcome","Welcome §6%player§f ! §6%online§f player(s) online.");
			this.add("Chat.join","§e%player joined the game.");
			this.add("Chat.quit","§e%player left the game.");
			this.add("Chat.alertPlaced","§4[%player] §7placed §6%material at %location.");
			this.add("Chat.alertBroken","§4[%player] §7broke §6%material at %location.");
			this.add("Error.nopath","§4%path does not exist!");
			this.add("Error.noplayer","§4Player %player does not exist or is not connected!");
			this.add("Error.commandNotFound","[%plugin] Error: unknown command (%command)");
			// As in the French version, the "%NL" break is expanded only when at least one
			// placeholder value is passed.
			this.add("Error.commandProblem","§4[%plugin] Error: the command %command encountered problems.%NLPlease report this bug on the plugin page or by e-mail: contact@mail.example");
			this.add("Error.permissionNotAllowed","§4[%plugin] Error: permission %permission is not allowed to you!");
			this.add("Error.missingPlayer","[%plugin] Error: <player> argument is missing.");
			this.add("Error.humanCommand","[%plugin] Error: Human Command.");
			this.add("Extras.enabled","§4%extras mode§f enabled.");
			this.add("Extras.enabledOther","§4%extras mode§f enabled for §6%player.");
			this.add("Extras.disabled","§4%extras mode§f disabled.");
			this.add("Extras.disabledOther","§4%extras mode§f disabled for §6%player.");
			this.add("Extras.muted","§9You are actually muted.");
			// Rendered as two lines, position then facing, once pos and facing are supplied.
			this.add("Player.geopos","§2Current position: %pos%NLFacing: %facing.");
			this.add("Player.geoposOther","§2%player's position: %pos%NL%player facing: %facing.");
			this.add("Player.heal","You have been §4healed.");
			this.add("Player.healOther","§6%player was §4healed §fsuccessfully.");
			this.add("Player.kill","§7You are dead...");
			this.add("Player.killOther","§7You killed %player.");
			this.add("Player.ownInventory","§4You can not open your own inventory.");
			this.add("Player.privateMsg","§5[%sender->%receiver]§f %msg");
			this.add("Homes.delhome","§7Home %home deleted.");
			this.add("Homes.sethome","§2Home %home set!");
			this.add("Homes.tphome","§2Teleported to your home %home...");
			this.add("Homes.unknownhome","§4Unknown home: %home.");
			this.add("Homes.homelist","§6Home(s):§f");
			// The texts differ in wording between the languages, but each key keeps the
			// placeholders its callers fill, such as %player for the Other variants.
			this.add("Items.delArmor","§7Armor has been deleted.");
			this.add("Items.delArmorOther","§7%player's armor has been deleted.");
			this.add("Items.setArmor","§7You are now wearing %armor armor.");
			this.add("Items.setArmorOther","§7%player is now wearing %armor armor.");
			this.add("Items.unknownarmor","§4Unknown armor: %armor.");
			this.add("Items.reeditBook","§2Now you can re-edit this book.");
			this.add("Items.modifiedBook","§2Book successfully modified.");
			this.add("Items.notBook","§4This item is not a written book!");
			this.add("Items.noAuthorOrTitle","§4Author or Title name is missing!");
			this.add("Items.setMeta","§2Item successfully modified.");
			this.add("Items.enchantSuccess","§2Enchantment succeeded!");
			this.add("Items.errorEnchant","§4Enchantment or level does not exist!");
			this.add("Items.delHat","§7Hat deleted.");
			this.add("Items.delHatOther","§7%player's hat has been deleted.");
			this.add("Items.setHat","§7You are now wearing a %hat hat.");
			this.add("Items.setHatOther","§7%player is now wearing a %hat hat.");
			this.add("Items.errorHolding","§4Please hold an item.");
			this.add("Items.moreItems","§7%item §fadded §6(x%amount)");
			this.add("Items.errorQuantity","§4Quantity must be a whole number!");
			this.add("Items.give","§7Gave item:§f %material §6(x%amount).");
			// giveByOther tells the receiver who gave (%sender), giveOther tells the giver who
			// received (%player); any key left out stays as literal "%" text.
			this.add("Items.giveByOther","§7You received:§f %material §6(x%amount)§f from §6%sender.");
			this.add("Items.giveOther","§7Gave item:§f %material §6(x%amount)§f to §6%player");
			this.add("Items.unknownmat","§4Unknown item: %material.");
			this.add("Items.repair","§7%type successfully repaired.");
			this.add("Items.errorRepair","§4%type can't be repaired.");
			this.add("Items.repairAll","§7All your items have been repaired.");
			this.add("Items.repairAllOther","§7All of %player's items have be repaired.");
			this.add("Items.clearAll","§7Inventory successfully cleared.");
			this.add("Items.clearAllOther","§7%player's inventory successfully cleared.");
			this.add("Items.clearInv","§7Item(s) cleared.");
			this.add("Items.clearInvOther","§7%player's item(s) were cleared.");
			this.add("Kits.delkit","§7Kit %kit deleted.");
			this.add("Kits.kitlist","§6Kit(s):§f ");
			this.add("Kits.setSemiKit","§7Kit %kit set but the items %incorrect have not been added.");
			this.add("Kits.setkit","§7Kit %kit set.");
			this.add("Kits.getkit","§9Gave kit:§f %kit.");
			this.add("Kits.getkitOther","§9Gave kit:§f %kit to §6%player.");
			this.add("Kits.unknownkit","§4Unkown kit: %kit.");
			this.add("Mobs.error","§4Unknown creature: %mob.");
			this.add("Mobs.spawn","§7%mob (x%amount) has been spawned.");
			this.add("Mobs.limit","§4Try to spawn less mobs!");
			this.add("Mobs.kill","§7%amount creatures %mob are dead.");
			this.add("Mobs.notSpawner","§4This block is not a Monster Spawner!");
			this.add("Mobs.setSpawner","§7%mob set for this Monster Spawner.");
			this.add("Tp.tpback","§7Teleported to your previous location...");
			// Keys ending in Other report an action done on another player and carry %player,
			// while the plain key addresses the sender.
			this.add("Tp.tpbackOther","§7Teleported %player to his previous location...");
			this.add("Tp.unknownback","§4There is no stored teleport history");
			this.add("Tp.unknownbackOther","§4%player has no teleport history!");
			this.add("Tp.errorLocation","§4Invalid coordinates!");
			this.add("Tp.errorWorld","§4The world %world does not exist!");
			this.add("Tp.tpP2P","§7Teleport from %fromPlayer to %toPlayer...");
			this.add("Tp.sendRequest","§7Teleport request sent to %player.");
			this.add("Tp.requestReceived","§7%player sent you a teleport request.");
			this.add("Tp.requestDenied","§7You denied the teleport request of %player.");
			this.add("Tp.requestDeniedByPlayer","§7%player denied your teleport request.");
			this.add("Tp.noRequest","§4Nobody sent you a teleport request!");
			this.add("Tp.alreadyRequested","§7%player has already received a teleport request.");
			this.add("Tp.requestToYou","§4You can not send a teleport request to you!");
			// Like every other entry, this text is only a default written into the file; it is
			// what lookups return for this key until the file is saved and read again with other
			// contents.
			this.add("Tp.requestCancelled","§7Your teleport request to %player has been too long so it is cancelled.");
			this.add("Tp.worlds","§6World(s):§f");
			this.add("Spawn.setdefaultspawn","§2Default spawn set!");
			this.add("Spawn.setspawn","§2Spawn for %world set!");
			this.add("Spawn.defaultspawn","§2Teleported to default spawn.");
			this.add("Spawn.defaultspawnOther","§2Teleported %player to default spawn...");
			this.add("Spawn.spawn","§2Teleported to spawn in %world");
			this.add("Spawn.spawnOther","§2Teleported %player to %world spawn...");
			this.add("Tree.error","§4Tree %tree can't be spawned here!");
			this.add("Tree.spawn","§7Tree %tree spawned successfully.");
			this.add("Tree.unknowntree","§4Unkwnown tree: %tree.");
			this.add("Warps.delwarp","§7Warp %warp deleted.");
			this.add("Warps.setwarp","§2Warp %warp set!");
			this.add("Warps.tpwarp","§2Teleported to %warp...");
			this.add("Warps.tpwarpOther","§2Teleported %player to warp %warp...");
			this.add("Warps.unknownwarp","§4Unknown warp: %warp.");
			this.add("Warps.warplist","§6Warp(s):§f");
			this.add("Weather.frozen","§7The weather of %world is now set to snowing.");
			this.add("Weather.unfrozen","§7The weather of %world is no longer snowing.");
			this.add("Weather.sunny","§7The weather of %world is now sunny.");
			this.add("Weather.badweather","§7The weather of %world is now rain.");
			this.add("Weather.badweatherDuration","§7It will rain in %world for %duration min(s).");
			this.add("Weather.notDuration","§4%duration is not a whole number!");
			this.add("Misc.looseExtras","§7All of your extras have been reset.");
		}
		// Runs after both branches so the chosen defaults and the header are written out in a
		// single save.
		saveFile();
	}

	/**
	 * Sends a chat message to a sender using a {@link Map}.
	 * @param	sender The sender.
	 * @param key The key that represents the message.
	 * @param replace Values to replace.
	 */
	public static void chat(CommandSender sender, String key, Map<String,String> replace) {
		// Ichat returns null when the key is absent from msgfile, so a mistyped key leads to no
		// message rather than an error.
		String locale = Ichat(key, replace);
		// The empty check lets a message be switched off: setting its text to an empty string in
		// the file makes this method send nothing.
		if (locale==null || locale.isEmpty()) return;
		// Only this one sender sees the text; the Server overload below reaches every player
		// instead.
		sender.sendMessage(locale);
	}

	/**
	 * Broadcasts a chat message to the whole server using a {@link Map}.
	 * @param	server the server.
	 * @param key The key that represents the message.
	 * @param replace Values to replace.
	 */
	public static void chat(Server server, String key, Map<String,String> replace) {
		// Uses the same lookup and substitution as the sender overload, so one message key can be
		// either sent privately or broadcast.
		String locale = Ichat(key, replace);
		if (locale==null || locale.isEmpty()) return;
		// broadcastMessage delivers the text to every player on the server.
		server.broadcastMessage(locale);
	}

	/**
	 * Sends a chat message to a sender using a single value.
	 * @param	sender The sender.
	 * @param key The key that represents the message.
	 * @param alias Alias of the value in the text.
	 * @param toreplace Value to show instead of the alias.
	 */
	public static void chat(CommandSender sender, String key, String alias, String toreplace) {
		// A convenience for messages with exactly one placeholder. It avoids building a map, for
		// example chat(sender, "Homes.sethome", "home", "base") sends the "Home base set!" text.
		String locale = Ichat(key, alias, toreplace);
		if (locale==null || locale.isEmpty()) return;
		sender.sendMessage(locale);
	}

	/**
	 * Sends a chat message to a sender.
	 * @param	sender The sender.
	 * @param	key The key that represents the message.
	 */
	public static void chat(CommandSender sender, String key) {
		// A null map means no placeholder is replaced, and it also skips the "%NL" conversion in
		// Ichat, so the stored text is sent as it is.
		chat(sender, key, (Map<String,String>)null);
	}

	/**
	 * Gets the localized message.
	 * @param key the message key to use.
	 * @return The localized message.
	 */
	public static String Ichat(String key) {
		// Returns the raw stored text, or null for an unknown key, because a null map bypasses all
		// substitution.
		return Ichat(key, (Map<String,String>)null);
	}

	/**
	 * Gets the localized message using a {@link Map}.
	 * @param key the message key to use.
     * @param values values to replace or null.
	 * @return The localized message with the altered values.
	 */
	public static String Ichat(String key, Map<String,String> values) {
		// getString returns null when the path is missing and no default is set, which is why both
		// checks below test for null.
		String locale = msgfile.getString(key);
		// Substitution happens only when the key exists and a map was given. Otherwise the text is
		// returned untouched, including any "%NL" markers.
		if (locale!=null && values!=null) {
			// Keys are replaced in the map's iteration order. If one key were the start of
			// another, such as "pos" and "posX", the shorter one could consume part of the longer
			// placeholder, depending on which comes first.
			for (String toreplace : values.keySet()) {
				// String.replace is literal and replaces all occurrences, so {player=Steve}
				// changes "%player joined" to "Steve joined". Each value must be non-null, because
				// String.replace throws NullPointerException for a null replacement.
				locale = locale.replace("%"+toreplace, values.get(toreplace));
				// Running inside the loop means the conversion happens once per map entry. After
				// the first pass no "%NL" is left, so later passes change nothing. Because "%NL"
				// holds no regex metacharacters, replaceAll matches it literally here.
				locale = locale.replaceAll("%NL", "\n");
			}
		}
		return locale;
	}

	/**
	 * Gets the localized message using a single value.
	 * @param key the message key to use.
	 * @param alias value to be replaced or null.
	 * @param toreplace value to replace.
	 * @return The localized message with the altered value.
	 */
	public static String Ichat(String key, String alias, String toreplace) {
		// Single-value form of the lookup above; an unknown key again yields null.
		String locale = msgfile.getString(key);
		// A null alias skips every change, including the "%NL" conversion, so the stored text
		// comes back unaltered.
		if (locale!=null && alias!=null) {
			// toreplace must be non-null when alias is set, since String.replace rejects a null
			// replacement. For example, alias "warp" with value "mine" turns "%warp" into "mine".
			locale = locale.replace("%"+alias, toreplace);
			// Runs after the alias substitution, so a "%NL" in the message becomes a real line
			// break in the returned text.
			locale = locale.replaceAll("%NL", "\n");
		}
		return locale;
	}

}

/*
 * Runs the /luckydip command, which hands one online player a randomly picked item defined in the
 * shared configuration. After checking the argument count and the sender's op status, it reads
 * numbered entries randomitems.1, randomitems.2 and onward from Main.cfg. It turns each entry into
 * an ItemStack with amount, name, lore and enchantments. The first missing material key ends the
 * reading, and one built item is then chosen at random and placed in the target's first empty
 * slot. Any malformed material or useamount value stops the whole command before anything is
 * given.
 */
package at.talvitor.luckydip;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LuckyDipCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Exactly one argument, the target player's name, is accepted.
		if (args.length == 0 || args.length > 1) {
			cs.sendMessage("§4Wrong usage! Use '§6/luckydip [playername]§4'");
			return true;
		}
		
		String sender;
		
		// The sender name appears only in messages: the player's own name for players, "SERVER"
		// for the console and any other non-player sender.
		if (cs instanceof Player) {
			Player commandPlayer = (Player)cs;
			if (!commandPlayer.isOp()) {
				commandPlayer.sendMessage("§4You don't have the Permission to do that! §6(Not OP)");
				return true;
			}
			sender = commandPlayer.getName();
		} else {
			sender = "SERVER";
		}
		
		Player p = null;
		
		// Names are compared case-insensitively, and the first online match wins.
		for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			if (onlinePlayer.getName().equalsIgnoreCase(args[0])) {
				p = onlinePlayer;
				break;
			}
		}
		
		if (p == null) {
			cs.sendMessage("§4The Player won't exist or isn't online!");
			return true;
		}
		
		ArrayList<ItemStack> items = new ArrayList<ItemStack>();
		boolean entryRead = false;
		
		// Entries must be numbered without gaps from 1, because reading stops at the first number
		// without a material key. With entries 1, 2 and 4, entry 4 is never read.
		for (int count = 1; ; count++) {
			if (Main.cfg.get("randomitems." + count + ".material") == null) {
				if (!entryRead) {
					cs.sendMessage("§4In the Config no Item is saved. Please check the Config-File and try again.");
					return true;
				}
				if (items.size() < 1) {
					cs.sendMessage("§4Something went wrong. Stoping Command.");
					return true;
				}
				ItemStack item;
				if (items.size() < 2) {
					item = items.get(0);
				} else {
					// Math.random() is in [0,1), so the index runs from 0 to size-1. With 3 items
					// and 0.7, 2.1 truncates to index 2.
					int randitem = (int)(Math.random() * items.size());
					item = items.get(randitem);
				}
				// firstEmpty() returns -1 when no slot is free, so a full inventory gives nothing
				// and both sides are told.
				if (p.getInventory().firstEmpty() == -1) {
					cs.sendMessage("§4The Players Inventory that you want to give a Item is full.");
					p.sendMessage("§6" + sender + " §4wanted to give you an Random-Item, but your Inventory is full.");
					return true;
				}
				p.getInventory().setItem(p.getInventory().firstEmpty(), item);
				p.sendMessage("§6" + sender + " §2gave you §6" + item.getItemMeta().getDisplayName() + "§2 with the amount of §6" + item.getAmount() + "§2.");
				cs.sendMessage("§2You gave §6" + p.getName() + " §2the Item §6" + item.getItemMeta().getDisplayName() + " §2with the amount of §6" + item.getAmount() + "§2.");
				return true;
			}
			entryRead = true;
			String path = "randomitems." + count + ".";
			Material mat = Material.getMaterial(Main.cfg.getString(path + "material"));
			if (mat == null) {
				cs.sendMessage("§4Something in the Configfile is wrong :/");
				cs.sendMessage("§4Please check: '§6" + path + "material§4' in the Config File.");
				return true;
			}
			AmountType type = null;
			String rawtype = Main.cfg.getString(path + "useamount");
			if (rawtype != null) {
				try {
					// valueOf matches exactly, case included, so only "RANDOM" or "FIX" pass.
					// Anything else becomes null and aborts the command below.
					type = AmountType.valueOf(rawtype);
				} catch (IllegalArgumentException e) {
					type = null;
				}
			}
			if (type == null) {
				cs.sendMessage("§4Something in the Configfile is wrong :/");
				cs.sendMessage("§4Please check: '§6" + path + "useamount§4' in the Config File.");
				return true;
			}
			int amount;
			if (type == AmountType.FIX) {
				// A missing fixamount key reads as 0.
				amount = Main.cfg.getInt(path + "fixamount");
			} else if (type == AmountType.RANDOM) {
				int amin = Main.cfg.getInt(path + "randomamount.min");
				int amax = Main.cfg.getInt(path + "randomamount.max");
				// Both ends of the range are inclusive. With min 1 and max 64, a random value of
				// 0.5 gives 1 + (int)(32.0) = 33, and results range over 1 to 64.
				amount = amin + (int)(Math.random() * ((amax - amin) + 1));
			} else {
				amount = 1;
			}
			ItemStack item = new ItemStack(mat, amount);
			ItemMeta meta = item.getItemMeta();
			String name = Main.cfg.getString(path + "name");
			if (name == null) {
				// A missing name is only reported, and building the item continues.
				cs.sendMessage("§7No custom name for the Item given (§6" + path + "name§7)");
			} else {
				meta.setDisplayName(name);
			}
			String rawlore = Main.cfg.getString(path + "lore");
			List<String> lore = new ArrayList<String>();
			if (rawlore != null) {
				// Each "%br%" starts a new lore line, so "a%br%b" becomes the two lines "a" and
				// "b".
				String[] templore = rawlore.split("%br%");
				for (int i = 0; i < templore.length; i++) {
					lore.add(templore[i]);
				}
				meta.setLore(lore);
			} else {
				cs.sendMessage("§7No custom lore for the Item given (§6" + path + "lore§7)");
			}
			
			// The edited meta must be written back before enchanting, or the name and lore would
			// not reach the stack.
			item.setItemMeta(meta);
			
			int enchcount = 1;
			// Enchantments are also numbered from 1 and read until the first missing name. A bad
			// entry here is reported and skipped rather than aborting the command.
			while (Main.cfg.get(path + "enchant." + enchcount + ".name") != null) {
				String enchpath = path + "enchant." + enchcount + ".";
				Enchantment ent = Enchantment.getByName(Main.cfg.getString(enchpath + "name"));
				if (ent == null) {
					cs.sendMessage("§4Something in the Configfile is wrong :/");
					cs.sendMessage("§4Please check: '§6" + enchpath + "name§4' in the Config File.");
				} else {
					int value = Main.cfg.getInt(enchpath + "value");
					// getInt yields 0 for a missing key; addEnchantment takes only 1 to the maximum level.
					if (value < 1 || value > ent.getMaxLevel()) {
						cs.sendMessage("§4Something in the Configfile is wrong :/");
						cs.sendMessage("§4Please check: '§6" + enchpath + "value§4' in the Config File.");
					} else {
						if (ent.canEnchantItem(item)) {
							item.addEnchantment(ent, value);
						} else {
							cs.sendMessage("§4The saved Enchantment for: '§6" + enchpath + "name§4' is not aviable for the Item. Please choose another one.");
						}
					}
				}
				enchcount++;
			}
			// An item is added only after all its abort checks have passed.
			items.add(item);
		}
	}
}

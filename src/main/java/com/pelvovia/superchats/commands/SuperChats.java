/*
 * Handles /superchats with the subcommands "about" and "reload", matched without regard to case.
 * Reload calls reloadConfig, so later Main.getString calls see the new text and colour settings.
 * The chat Enabled flags are read only during onEnable, so a reload does not add or remove the
 * chat commands.
 */
package com.pelvovia.superchats.commands;

import com.pelvovia.superchats.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SuperChats implements CommandExecutor {

    private Main plugin;
    public SuperChats(Main plu) {
        this.plugin = plu;
    }
    
	@Override
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {

		// With no arguments the sender only gets a hint, and true suppresses the usage text.
		if (args.length > 0) {

			if (args[0].equalsIgnoreCase("about")) {
				
				sender.sendMessage(plugin.nombrecolor + ChatColor.DARK_GREEN + " Plugin version: " + plugin.version);
				sender.sendMessage(plugin.nombrecolor + ChatColor.DARK_GREEN + " Plugin by: ChatCrafter");
				return true;
				
			} else if(args[0].equalsIgnoreCase("reload")){
				
				if(sender.hasPermission("superchats.reload")){
				
					sender.sendMessage(plugin.nombrecolor + ChatColor.GREEN + " Reloading...");
					plugin.reloadConfig();
					sender.sendMessage(plugin.nombrecolor + ChatColor.GREEN + " Reloaded!");
					return true;
					
				} else if(sender.isOp()){
					
					sender.sendMessage(plugin.nombrecolor + ChatColor.GREEN + " Reloading...");
					plugin.reloadConfig();
					sender.sendMessage(plugin.nombrecolor + ChatColor.GREEN + " Reloaded!");
					return true;
					
				} else {
					
					sender.sendMessage(plugin.nombrecolor + ChatColor.RED + " You don't have permission for this");
					// False here makes Bukkit add the command's usage text after the denial.
					return false;
					
				}
				
			} else {
				
				// Unknown subcommands return true, so only this message is shown.
				sender.sendMessage(plugin.nombrecolor + ChatColor.DARK_RED + " That command doesn't exists");
				return true;
				
			}
			
		} else {
			
			sender.sendMessage(plugin.nombrecolor + ChatColor.DARK_GREEN + " Use */superchats about* for get info of the plugin.");
			return true;
			
		}
		
	}

}

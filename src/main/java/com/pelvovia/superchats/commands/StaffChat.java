/*
 * Toggles the sender's staff chat entry in the shared map that ChatEvt reads when routing
 * messages. A second call removes the entry and returns the player to public chat.
 */
package com.pelvovia.superchats.commands;

import com.pelvovia.superchats.Main;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StaffChat implements CommandExecutor {

	Main main;
	ConcurrentHashMap<String, String> pvusers;
	String user;
	
	public StaffChat(Main main, ConcurrentHashMap<String, String> pvusers){
		
		this.pvusers = pvusers;
		this.main = main;

	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		
		if (pvusers.containsKey(sender.getName())) {
			user = pvusers.get(sender.getName());

		} else {
			// The placeholder keeps equalsIgnoreCase from being called on null, and it can never
			// match "staffchat".
			user = " ";
		}
		
		if(cmd.getName().equalsIgnoreCase("staffchat")){
			
			// Having the permission or being an operator grants access.
			if(sender.hasPermission("superchats.staffchat") || sender.isOp()){
				
				if(!user.equalsIgnoreCase("staffchat")){
					
					pvusers.put(sender.getName(), "staffchat");
					// Enable and Disable messages are shared by all chats, and %CHAT% selects the
					// name shown.
					sender.sendMessage(main.getString("Messages.Enable").replace("%CHAT%", "Staffchat"));
					return true;
					
				} else {
					
					pvusers.remove(sender.getName());
					sender.sendMessage(main.getString("Messages.Disable").replace("%CHAT%", "Staffchat"));
					return true;
					
				}
				
			} else {
				
				sender.sendMessage(main.TranslateColors(main.getString("Messages.No-perms")).replace("%CHAT%", "Staffchat"));
				// With false, Bukkit also prints the usage message.
				return false;
				
			}
			
		}
		
		return false;
	}

}

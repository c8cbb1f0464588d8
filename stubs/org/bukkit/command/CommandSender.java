// Stand-in for the Bukkit API's command sender; null permissions means every permission (the console).
package org.bukkit.command;

import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;

	public CommandSender(String name, boolean op, Set<String> permissions){
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName(){
		return name;
	}

	public boolean hasPermission(String permission){
		// Op status grants nothing here, unlike Bukkit.
		return permissions == null || permissions.contains(permission);
	}

	public boolean isOp(){
		return op;
	}

	public void sendMessage(String message){
		Bukkit.getServer().out.println(message);
	}

}

// Stand-in for the Bukkit API's player: a command sender whose messages the console prints under its name.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name, boolean op, Set<String> permissions){
		super(name, op, permissions);
	}

	public String getDisplayName(){
		return getName();
	}

	public void sendMessage(String message){
		super.sendMessage("[" + getName() + "] " + message);
	}

}

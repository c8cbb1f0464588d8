// Stand-in for the Bukkit API's static access point; hands on to the one stand-in Server running.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	static Server server;

	public static Server getServer(){
		return server;
	}

	public static Logger getLogger(){
		return Logger.getLogger("Minecraft");
	}

	public static PluginManager getPluginManager(){
		return server.pluginManager;
	}

	public static CommandSender getConsoleSender(){
		return server.console;
	}

}

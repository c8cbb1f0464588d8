// Stand-in for the Bukkit API's plug-in base class; the stand-in Server creates and enables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {

	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = server.description;
	private final File dataFolder = new File(server.pluginsFolder, description.getName());
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin(){
		description.getCommands().forEach((name, c) -> commands.put(name, new PluginCommand(name, (String) c.get("usage"))));
	}

	public void onEnable(){
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig(){
		try{
			config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig(){
		try{
			getConfig().save();
		}catch(IOException e){
			// Throws here, where Bukkit's saveConfig logs the error instead.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Only exact names match, with no aliases as in Bukkit.
	 */
	public PluginCommand getCommand(String name){
		return commands.get(name);
	}

	public Server getServer(){
		return server;
	}

}

/*
 * Sets up the plugin and gives the other classes their config text. onEnable registers a ChatEvt
 * listener and the command executors, then writes the default config if none exists and prints a
 * banner. One ConcurrentHashMap maps each player name to the chat they have switched into. The
 * AdminChat, StaffChat and VipChat commands write to that map, and the listener reads it for every
 * chat message. Other classes fetch message text through getString, which reads a config path and
 * passes it through TranslateColors.
 */
package com.pelvovia.superchats;

import com.pelvovia.superchats.commands.AdminChat;
import com.pelvovia.superchats.commands.StaffChat;
import com.pelvovia.superchats.commands.SuperChats;
import com.pelvovia.superchats.commands.VipChat;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * The description is read while the plugin object is being built, so the version and name
	 * fields below are fixed for its lifetime.
	 */
	PluginDescriptionFile pdffile = this.getDescription();
	public String version = pdffile.getVersion();
	public String nombre = pdffile.getName();
	public String nombrecolor = ChatColor.YELLOW + "[" + ChatColor.GREEN + pdffile.getName() + ChatColor.YELLOW + "]";
	/**
	 * Keys are player names and values are "adminchat", "staffchat" or "vipchat". A player with no
	 * entry chats publicly.
	 */
	public ConcurrentHashMap<String, String> pvusers = new ConcurrentHashMap<String, String>();
	/**
	 * TranslateColors reads this instance's m and Display_name fields. onEnable registers a
	 * separate ChatEvt as the listener.
	 */
	ChatEvt ce = new ChatEvt(this, pvusers);
	
	String RutaConfig;
	
	public void onEnable(){
		
		// Commands are registered before RegisterConfig, so their Enabled flags are read before
		// any default file is written to disk.
		Bukkit.getPluginManager().registerEvents(new ChatEvt(this, this.pvusers), this);
		RegisterCommands();
		RegisterConfig();
		Bukkit.getConsoleSender().sendMessage(nombrecolor + ChatColor.DARK_RED + " -----------------------------------");
		Bukkit.getConsoleSender().sendMessage(nombrecolor + ChatColor.DARK_GREEN + " Plugin enabled. (Version: " + ChatColor.WHITE + version + ChatColor.DARK_GREEN + ")");
		Bukkit.getConsoleSender().sendMessage(nombrecolor + ChatColor.DARK_GREEN + " Thanks for using! By ChatCrafter");
		Bukkit.getConsoleSender().sendMessage(nombrecolor + ChatColor.DARK_RED + " -----------------------------------");
		
	}
	
	public void RegisterConfig(){
		
		File config = new File(this.getDataFolder(), "config.yml");
		RutaConfig = config.getPath();
		// Defaults are copied and saved only when the file is missing, so an existing config.yml
		// is never overwritten.
		if(!config.exists()){
			
			this.getConfig().options().copyDefaults(true);
			saveConfig();
			
		}
		
	}
	
	/*
	 * Registro de los comandos, comprobando antes que esten activados en el config
	 */
	
	public void RegisterCommands(){
		
		// A flag that is missing or false leaves that command without an executor.
		boolean ac = getConfig().getBoolean("Config.Groups.Adminchat.Enabled"),
				sc = getConfig().getBoolean("Config.Groups.Staffchat.Enabled"),
				vc = getConfig().getBoolean("Config.Groups.Vipchat.Enabled");
		
		if(ac){
			
			getCommand("adminchat").setExecutor(new AdminChat(this, pvusers));
			
		}
		
		if(sc){
		
			getCommand("staffchat").setExecutor(new StaffChat(this, pvusers));
			
		}
		
		if(vc){
			
			getCommand("vipchat").setExecutor(new VipChat(this, pvusers));
			
		}
		
		// The superchats command is registered whatever the config flags say.
		getCommand("superchats").setExecutor(new SuperChats(this));
		
	}
	
	public String TranslateColors(String message){
		
		if(ce.m != null && ce.Display_name != null){
			
			message.replaceAll("%DISPLAY_NAME%", ce.Display_name).replaceAll("%MESSAGE%", ce.m);
			
		}
		
		// Both keys are read on every call, even when colours are off. An empty Symbol string
		// makes charAt(0) throw.
		boolean gotColor = getConfig().getBoolean("Config.MultipleColours.Enabled");
		char cha = getConfig().getString("Config.MultipleColours.Symbol").charAt(0);
		
		if(!gotColor){
			return message;
		}else{
			
			// With Symbol "&", for example, "&aHi" becomes green "Hi".
			message = ChatColor.translateAlternateColorCodes(cha, message);
			
		}
		
		return message;
	}
	
	public String getString(String string){
		return TranslateColors(getConfig().getString(string));
	}
	
}

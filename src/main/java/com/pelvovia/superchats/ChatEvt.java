package com.pelvovia.superchats;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Listener that reroutes a chat line to a private group chat when the sender's name is a key in
 * the shared map; players not in the map chat normally.
 */
public class ChatEvt implements Listener{

	/**
	 * Set by the constructor; every branch reads its formats through this instance.
	 */
	Main main;
	ConcurrentHashMap<String, String> pvusers;
	/**
	 * Read by Main.TranslateColors; ChatSend keeps its sender's name and text in locals, as chat
	 * events for different players run on separate threads.
	 */
	String Display_name = null, m = null;
	

	public ChatEvt (Main main, ConcurrentHashMap<String, String> Pvusers){

		pvusers = Pvusers;
		this.main = main;

	}

	@EventHandler
	public void ChatSend(AsyncPlayerChatEvent evt){

		Player sender = evt.getPlayer();
		String m = evt.getMessage();
		String Display_name = sender.getDisplayName();
		String user;

		/*
		 * Metodo para saber en que chat esta el jugador, si es en ninguno, la variable queda en null
		 * y con el if se sale del metodo sin tocar el evento.
		 */

		if (pvusers.containsKey(sender.getName())) {

			user = pvusers.get(sender.getName());

		}else{

			user = null;

		}

		// No map entry means no group chat, so the event is left untouched.
		if(user == null){ return;}
		
		/*
		 * Comprobacion de en que chat está el jugador, en base al chat, cogera desde diferentes rutas,
		 * Todo esto se puede desordenar como lo pongo aqui, no importa nada.
		 */
		
		if (user.equalsIgnoreCase("adminchat")) {
			
			
			// Cancelling first keeps the normal broadcast from also showing the message.
			evt.setCancelled(true);
			Bukkit.getLogger().info(Display_name);
			Bukkit.getLogger().info(m);
			
				String pref = main.getString("Config.Groups.Adminchat.Prefix");
				// The format must hold %MESSAGE% and %DISPLAY_NAME%; e.g. "%DISPLAY_NAME%:
				// %MESSAGE%" with "Ann" and "hi" gives "Ann: hi".
				String savemes = main.getString("Config.Groups.Adminchat.Message-format").replace("%MESSAGE%", m).replace("%DISPLAY_NAME%", Display_name);
				String suf = main.getString("Config.Groups.Adminchat.Sufix");
				
				// Only online players holding the group permission receive the line; the sender
				// gets it only with that permission too.
				for(Player p: main.getServer().getOnlinePlayers()){
					
					if(p.hasPermission("superchats.adminchat")){
						
						p.sendMessage(pref + savemes + suf);
						
					}
					
				}

		} else if (user.equalsIgnoreCase("staffchat")) {
			
			evt.setCancelled(true);
			String pref = main.getString("Config.Groups.Staffchat.Prefix");
			String savemes = main.getString("Config.Groups.Staffchat.Message-format").replace("%MESSAGE%", m).replace("%DISPLAY_NAME%", Display_name);
			String suf = main.getString("Config.Groups.Staffchat.Sufix");
			
			for(Player p: main.getServer().getOnlinePlayers()){
				
				if(p.hasPermission("superchats.staffchat")){
					
					p.sendMessage(pref + savemes + suf);
					
				}
				
			}

		} else if (user.equalsIgnoreCase("vipchat")) {
		
			evt.setCancelled(true);
			String pref = main.getString("Config.Groups.Vipchat.Prefix");
			String savemes = main.getString("Config.Groups.Vipchat.Message-format").replace("%MESSAGE%", m).replace("%DISPLAY_NAME%", Display_name);
			String suf = main.getString("Config.Groups.Vipchat.Sufix");
			
			for(Player p: main.getServer().getOnlinePlayers()){
				
				if(p.hasPermission("superchats.vipchat")){
					
					p.sendMessage(pref + savemes + suf);
					
				}
				
			}
			
			
		}

	}
	

}

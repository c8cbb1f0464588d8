// Stand-in for the Bukkit game server and its console: loads the plug-in on plugin.yml, makes players
// from "Name" or "Name:perm1,perm2" ("op" makes an operator) and reads "<player> <text>" lines from
// standard input, "console <text>" for the console; text starting with "/" is a command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public final File pluginsFolder;
	public final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	public final PrintStream out;
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender("CONSOLE", true, null);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private JavaPlugin plugin;

	public Server(File pluginsFolder, PrintStream out, String... players){
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		for(String spec : players){
			String[] p = spec.split(":", 2);
			Set<String> perms = new HashSet<>(p.length > 1 ? Arrays.asList(p[1].split(",")) : Set.of());
			this.players.put(p[0], new Player(p[0], perms.remove("op"), perms));
		}
		Bukkit.server = this;
	}

	public void enable() throws ReflectiveOperationException {
		plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.onEnable();
	}

	public Collection<Player> getOnlinePlayers(){
		return players.values();
	}

	public void line(String line) throws ReflectiveOperationException {
		String[] w = line.split(" ", 2);
		CommandSender sender = w[0].equals("console") ? console : players.get(w[0]);
		String text = w.length > 1 ? w[1] : "";
		if(sender == null){
			out.println("Unknown player: " + w[0]);
		}else if(text.startsWith("/")){
			String[] words = text.substring(1).split(" ");
			PluginCommand command = plugin.getCommand(words[0].toLowerCase());
			if(command == null){
				sender.sendMessage("Unknown command: " + words[0]);
			}else{
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}else if(sender instanceof Player){
			AsyncPlayerChatEvent evt = new AsyncPlayerChatEvent((Player) sender, text);
			pluginManager.callEvent(evt);
			if(!evt.isCancelled()){
				// Chat goes to every online player in a fixed "<name> text" form; Bukkit uses the
				// event's recipients and format instead.
				players.values().forEach(p -> p.sendMessage("<" + evt.getPlayer().getDisplayName() + "> " + text));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%5$s%n");
		Server server = new Server(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8), args);
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()){
			server.line(line);
		}
	}

}

// Stand-in for the Bukkit API's plug-in command: runs its executor, or sends its usage.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage){
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args){
		if(executor == null || !executor.onCommand(sender, this, label, args)){
			// Unlike Bukkit, <command> is not replaced.
			sender.sendMessage(usage);
		}
	}

}

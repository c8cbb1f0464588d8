package com.pelvovia.superchats;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives the plug-in through the stand-in server as its console does, and reads what each player
 * receives.
 */
class SuperChatsTest {

	/**
	 * Permissions joined by commas, ready to follow "Name:" in a player spec; together they let a
	 * player toggle every chat and reload.
	 */
	static final String ALL = "superchats.adminchat,superchats.staffchat,superchats.vipchat,superchats.reload";

	/**
	 * JUnit gives each test its own empty folder, so every test begins with no config.yml on disk.
	 */
	@TempDir
	File plugins;
	/**
	 * Shared by every server a test starts; type resets it, so each result holds only the output
	 * of its own lines.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	/**
	 * The plug-in's data folder is the plugins folder plus the name in plugin.yml, so the config
	 * is read from and written to this path.
	 */
	Path config(){
		return plugins.toPath().resolve("SuperChats/config.yml");
	}

	void start(String... players) throws Exception {
		// Autoflush makes each println reach the buffer at once. A new Server also replaces the
		// one Bukkit hands out, so a second start in one test takes over.
		server = new Server(plugins, new PrintStream(out, true, UTF_8), players);
		server.enable();
	}

	// Writes the jar's config.yml with one text replaced, then starts the server on it.
	void startWith(String from, String to, String... players) throws Exception {
		Files.createDirectories(config().getParent());
		// String.replace changes every match, not only the first.
		Files.writeString(config(), defaults().replace(from, to));
		start(players);
	}

	String defaults() throws Exception {
		return new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
	}

	List<String> type(String... lines) throws Exception {
		out.reset();
		for(String line : lines){
			server.line(line);
		}
		return out.toString(UTF_8).lines().toList();
	}

	@Test
	void enableWritesDefaultsAndKeepsAnEditedConfig() throws Exception {
		start();
		// Compared as parsed YAML, since the stub writes the defaults back through SnakeYAML and
		// only the structure has to match; the cast selects assertEquals(Object, Object).
		assertEquals((Object) new Yaml().load(defaults()), new Yaml().load(Files.readString(config())));
		Files.writeString(config(), defaults().replace("[Admin]", "[Boss]"));
		start();
		// Compared as text: enabling must leave an existing file exactly as it was.
		assertEquals(defaults().replace("[Admin]", "[Boss]"), Files.readString(config()));
	}

	@ParameterizedTest
	@CsvSource({"adminchat,Adminchat", "staffchat,Staffchat", "vipchat,Vipchat"})
	void toggleJoinsThenLeaves(String command, String chat) throws Exception {
		start("Ann:superchats." + command);
		assertEquals(List.of("[Ann] §aYou joined the " + chat + "."), type("Ann /" + command));
		assertEquals(List.of("[Ann] §cYou left the " + chat + "."), type("Ann /" + command));
	}

	@ParameterizedTest
	@CsvSource({"adminchat,§4[Admin] §cAnn: §fhi §4*", "staffchat,§2[Staff] §aAnn: §fhi §2*", "vipchat,§6[VIP] §eAnn: §fhi §6*"})
	void groupChatReachesOnlyTheGroupsHolders(String command, String line) throws Exception {
		// Ann is an operator without the group permission, Bob holds only that permission, and Cid
		// has neither.
		start("Ann:op", "Bob:superchats." + command, "Cid");
		type("Ann /" + command);
		// Ann joined, yet her line reaches only Bob, the permission holder.
		assertEquals(List.of("[Bob] " + line), type("Ann hi"));
		// Cid is in no group chat, so the event goes through and the stub shows it to all three.
		assertEquals(List.of("[Ann] <Cid> yo", "[Bob] <Cid> yo", "[Cid] <Cid> yo"), type("Cid yo"));
	}

	@Test
	void superchatsAnswersUsageAboutAndUnknownWords() throws Exception {
		start("Ann");
		assertEquals(List.of("[Ann] §e[§aSuperChats§e]§2 Use */superchats about* for get info of the plugin."), type("Ann /superchats"));
		assertEquals(List.of("[Ann] §e[§aSuperChats§e]§2 Plugin version: 1.0", "[Ann] §e[§aSuperChats§e]§2 Plugin by: ChatCrafter"), type("Ann /superchats about"));
		assertEquals(List.of("[Ann] §e[§aSuperChats§e]§4 That command doesn't exists"), type("Ann /superchats foo"));
	}

	@Test
	void reloadAppliesAnEditedPrefix() throws Exception {
		start("Ann:" + ALL);
		// Edited after enabling, so the running plug-in keeps the old prefix until a reload.
		Files.writeString(config(), defaults().replace("[Admin]", "[Boss]"));
		type("Ann /adminchat");
		assertEquals(List.of("[Ann] §e[§aSuperChats§e]§a Reloading...", "[Ann] §e[§aSuperChats§e]§a Reloaded!"), type("Ann /superchats reload"));
		assertEquals(List.of("[Ann] §4[Boss] §cAnn: §fhi §4*"), type("Ann hi"));
	}

	@Test
	void reloadNeedsThePermissionOrOp() throws Exception {
		start("Ann:op", "Bob:superchats.adminchat");
		Files.writeString(config(), defaults().replace("[Admin]", "[Boss]"));
		type("Bob /adminchat");
		// The second line is the usage, which the stub sends when the command returns false.
		assertEquals(List.of("[Bob] §e[§aSuperChats§e]§c You don't have permission for this", "[Bob] /superchats [about|reload]"), type("Bob /superchats reload"));
		// The refused reload left "[Admin]" in use.
		assertEquals(List.of("[Bob] §4[Admin] §cBob: §fhi §4*"), type("Bob hi"));
		type("Ann /superchats reload");
		assertEquals(List.of("[Bob] §4[Boss] §cBob: §fhi §4*"), type("Bob hi"));
	}

	@Test
	void toggleNeedsThePermissionOrOpAndMovesBetweenChats() throws Exception {
		start("Ann:" + ALL, "Bob");
		assertEquals(List.of("[Bob] §4You need permission to use the Adminchat.", "[Bob] /adminchat"), type("Bob /adminchat"));
		assertEquals(List.of("[Ann] <Bob> hi", "[Bob] <Bob> hi"), type("Bob hi"));
		type("Ann /adminchat");
		// Ann was in the Adminchat; the next line shows she moved rather than joined a second
		// chat.
		assertEquals(List.of("[Ann] §aYou joined the Staffchat."), type("Ann /staffchat"));
		assertEquals(List.of("[Ann] §2[Staff] §aAnn: §fhi §2*"), type("Ann hi"));
	}

	@Test
	void coloursFollowTheMultipleColoursSettings() throws Exception {
		// Only the Enabled flag directly above Symbol is switched off, and the code then arrives
		// as a raw "&a".
		startWith("Enabled: true\n    Symbol", "Enabled: false\n    Symbol", "Ann:" + ALL);
		assertEquals(List.of("[Ann] &aYou joined the Adminchat."), type("Ann /adminchat"));
		// Every '&' becomes '#', yet "§a" still arrives, so translation follows the configured
		// symbol.
		startWith("&", "#", "Ann:" + ALL);
		assertEquals(List.of("[Ann] §aYou joined the Staffchat."), type("Ann /staffchat"));
	}

	@Test
	void aDisabledGroupsCommandGetsOnlyItsUsage() throws Exception {
		// Disables the group whose prefix starts with "&6", the VIP one shown as §6[VIP] earlier.
		// Its command then only sends its usage, while the other chats keep working.
		startWith("Enabled: true\n      Prefix: '&6", "Enabled: false\n      Prefix: '&6", "Ann:" + ALL);
		assertEquals(List.of("[Ann] /vipchat"), type("Ann /vipchat"));
		assertEquals(List.of("[Ann] <Ann> hi"), type("Ann hi"));
		assertEquals(List.of("[Ann] §aYou joined the Staffchat."), type("Ann /staffchat"));
	}

}

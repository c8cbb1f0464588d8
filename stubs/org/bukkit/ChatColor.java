// Stand-in for the Bukkit API's chat colours: the section sign and the colour's code.
package org.bukkit;

public enum ChatColor {

	/**
	 * Only six of Bukkit's colours.
	 */
	DARK_GREEN('2'), DARK_RED('4'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text){
		char[] c = text.toCharArray();
		for(int i = 0; i < c.length - 1; i++){
			if(c[i] == altColorChar && "0123456789abcdefklmnorx".indexOf(Character.toLowerCase(c[i + 1])) >= 0){
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}

}

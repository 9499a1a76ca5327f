// Stand-in for Bukkit 1.12's org.bukkit.ChatColor: the colour and format codes the plugin names.
package org.bukkit;

/**
 * Holds only five of Bukkit's constants, so valueOf with any other colour name throws here.
 */
public enum ChatColor {

    GRAY('7'),
    GREEN('a'),
    RED('c'),
    BOLD('l'),
    RESET('r');

    private static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return new String(new char[] { COLOR_CHAR, code });
    }
}

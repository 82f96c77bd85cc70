/*
 * Replaces & before a colour or format code (0-9, a-f, k-r, either case) with the section sign, so
 * "&a" is converted while "&Z" and a lone "&" stay; the list form returns a new list.
 */
package me.lorsalix.lib.util.handle;

import java.util.ArrayList;
import java.util.List;

public class ColorUtil {

    public static String replaceColor(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    public static List<String> replaceColor(List<String> texts) {
        List<String> result = new ArrayList<>();
        for (String text : texts) {
            result.add(replaceColor(text));
        }
        return result;
    }
}

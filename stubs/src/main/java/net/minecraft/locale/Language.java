// Stand-in for net.minecraft.locale.Language (plain host stand-in, not the real Minecraft).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.ResourceManager;

/** en_us translations: every assets/<ns>/lang/en_us.json on the classpath, loaded once on first use. */
public class Language {
    private static volatile Language instance;

    private final Map<String, String> entries;

    protected Language(Map<String, String> entries) { this.entries = entries; }

    public static Language getInstance() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = loadDefault();
                l = instance;
            }
        }
        return l;
    }

    private static Language loadDefault() {
        Map<String, String> map = new HashMap<>();
        Map<String, ResourceManager.Entry> files = ResourceManager.scanClasspath("assets");
        for (Map.Entry<String, ResourceManager.Entry> e : files.entrySet()) {
            // key: <ns>/lang/en_us.json
            String[] parts = e.getKey().split("/");
            if (parts.length != 3 || !parts[1].equals("lang") || !parts[2].equals("en_us.json")) continue;
            try {
                JsonElement root = JsonParser.parseString(new String(e.getValue().bytes(), StandardCharsets.UTF_8));
                if (!root.isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> kv : ((JsonObject) root).entrySet()) {
                    if (kv.getValue().isJsonPrimitive()) map.putIfAbsent(kv.getKey(), kv.getValue().getAsString());
                }
            } catch (RuntimeException ex) {
                System.err.println("[Language] bad lang file " + e.getValue().source() + ": " + ex.getMessage());
            }
        }
        return new Language(map);
    }

    /** Host-side: the translation of key (or key) with %s / %N$s / %% filled from args. */
    public String format(String key, Object[] args) {
        String template = entries.getOrDefault(key, key);
        if (args.length == 0 && template.indexOf('%') < 0) return template;
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < template.length()) {
            char c = template.charAt(i);
            if (c != '%' || i + 1 >= template.length()) { sb.append(c); i++; continue; }
            char d = template.charAt(i + 1);
            if (d == '%') { sb.append('%'); i += 2; continue; }
            if (d == 's') { sb.append(arg(args, next++, "%s")); i += 2; continue; }
            // %N$s
            int j = i + 1;
            while (j < template.length() && Character.isDigit(template.charAt(j))) j++;
            if (j > i + 1 && j + 1 < template.length() && template.charAt(j) == '$' && template.charAt(j + 1) == 's') {
                int idx = Integer.parseInt(template.substring(i + 1, j)) - 1;
                // An index outside args keeps the placeholder text as written, where Minecraft's
                // translatable text falls back to showing the whole unformatted template.
                sb.append(arg(args, idx, template.substring(i, j + 2)));
                i = j + 2;
                continue;
            }
            // A % that starts no known placeholder is copied as is; Minecraft treats it as a
            // format error and shows the unformatted template instead.
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    private static String arg(Object[] args, int idx, String missing) {
        if (idx < 0 || idx >= args.length) return missing;
        Object a = args[idx];
        if (a instanceof Component comp) return comp.getString();
        return String.valueOf(a);
    }
}

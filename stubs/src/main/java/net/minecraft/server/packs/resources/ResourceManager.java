// Stand-in for net.minecraft.server.packs.resources.ResourceManager (plain host stand-in, not the real Minecraft).
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/**
 * Host-side view of the data pack: every file under data/ on the classpath (directories such as
 * target/classes and jars alike). When one path exists in several roots the first root wins.
 */
public class ResourceManager {
    /** One file found on the classpath. */
    public record Entry(String source, byte[] bytes) {}

    /** key: path below data/, e.g. "fenmenia/symptom_cures/base.json" */
    private final Map<String, Entry> files = scanClasspath("data");

    /** Every data/<ns>/<folder>/<path>.json, keyed ns:path (path without .json, may contain '/'). Bad JSON is skipped. */
    public Map<ResourceLocation, JsonElement> listJson(String folder) {
        Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
        for (Map.Entry<String, Entry> e : files.entrySet()) {
            String key = e.getKey();
            int slash = key.indexOf('/');
            if (slash <= 0) continue;
            String ns = key.substring(0, slash);
            String rest = key.substring(slash + 1);
            if (!rest.startsWith(folder + "/") || !rest.endsWith(".json")) continue;
            String path = rest.substring(folder.length() + 1, rest.length() - 5);
            ResourceLocation id = ResourceLocation.m_135820_(ns + ":" + path);
            if (id == null) continue;
            try {
                out.put(id, JsonParser.parseString(new String(e.getValue().bytes(), StandardCharsets.UTF_8)));
            } catch (RuntimeException ex) {
                System.err.println("[ResourceManager] skipping bad JSON " + e.getValue().source() + ": " + ex.getMessage());
            }
        }
        return out;
    }

    // ---- classpath scanning (shared with Language) ----

    /**
     * Every file below top/ (e.g. "data" or "assets") in every classpath root, keyed by its path
     * below top/ with '/' separators. First root wins for duplicate paths.
     */
    public static Map<String, Entry> scanClasspath(String top) {
        // This stub collects files from classpath directories and jars, and the first root to hold
        // a path keeps it; Minecraft's resource manager reads the enabled packs instead, where a
        // higher pack overrides a lower one for the same path.
        Map<String, Entry> out = new TreeMap<>();
        for (Object root : classpathRoots(top)) {
            try {
                if (root instanceof Path dir) scanDir(dir.resolve(top), out);
                else scanJar((File) root, top, out);
            } catch (RuntimeException e) {
                System.err.println("[ResourceManager] cannot read " + root + ": " + e.getMessage());
            }
        }
        return out;
    }

    /** Directories (Path) and jars (File) that may hold top/. */
    private static List<Object> classpathRoots(String top) {
        LinkedHashSet<Object> roots = new LinkedHashSet<>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ResourceManager.class.getClassLoader();
        try {
            for (URL u : Collections.list(cl.getResources(top))) addRoot(u, top, roots);
            for (URL u : Collections.list(cl.getResources("META-INF/MANIFEST.MF"))) addRoot(u, "META-INF/MANIFEST.MF", roots);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String cp = System.getProperty("java.class.path", "");
        for (String s : cp.split(File.pathSeparator)) {
            if (s.isEmpty()) continue;
            File f = new File(s);
            if (f.isDirectory()) roots.add(f.toPath().toAbsolutePath().normalize());
            else if (f.isFile() && s.endsWith(".jar")) roots.add(f.getAbsoluteFile());
        }
        return new ArrayList<>(roots);
    }

    private static void addRoot(URL u, String suffix, Set<Object> roots) {
        try {
            if ("file".equals(u.getProtocol())) {
                Path p = Paths.get(u.toURI());
                for (int i = suffix.split("/").length; i > 0; i--) p = p.getParent();
                roots.add(p.toAbsolutePath().normalize());
            } else if ("jar".equals(u.getProtocol())) {
                JarURLConnection c = (JarURLConnection) u.openConnection();
                URL jarUrl = c.getJarFileURL();
                if ("file".equals(jarUrl.getProtocol())) roots.add(new File(jarUrl.toURI()).getAbsoluteFile());
            }
        } catch (Exception e) {
            // not a local file or jar: skip
        }
    }

    private static void scanDir(Path dir, Map<String, Entry> out) {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            s.filter(Files::isRegularFile).sorted().forEach(p -> {
                String rel = dir.relativize(p).toString().replace(File.separatorChar, '/');
                if (out.containsKey(rel)) return;
                try {
                    out.put(rel, new Entry(p.toString(), Files.readAllBytes(p)));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void scanJar(File jar, String top, Map<String, Entry> out) {
        String prefix = top + "/";
        try (JarFile jf = new JarFile(jar)) {
            for (JarEntry je : Collections.list(jf.entries())) {
                String name = je.getName();
                if (je.isDirectory() || !name.startsWith(prefix)) continue;
                String rel = name.substring(prefix.length());
                if (rel.isEmpty() || out.containsKey(rel)) continue;
                try (InputStream in = jf.getInputStream(je)) {
                    out.put(rel, new Entry(jar + "!/" + name, in.readAllBytes()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

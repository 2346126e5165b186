// Stand-in for Forge's ForgeConfigSpec (plain host stand-in, not the real Forge).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/** In-memory config: each value holds its default until set; no file is read or written. */
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> byPath = new LinkedHashMap<>();

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        for (ConfigValue<?> v : values) byPath.put(v.getPath(), v);
    }

    /** Host-side: the value at a dotted path built from the push names, e.g. "symptoms.availableEffects". */
    @Nullable
    public ConfigValue<?> find(String dottedPath) {
        return byPath.get(dottedPath);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder() {
        }

        /** Comments are accepted and dropped. */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            if (path.isEmpty()) throw new IllegalStateException("pop() without push()");
            path.remove(path.size() - 1);
            return this;
        }

        private String fullPath(String name) {
            List<String> parts = new ArrayList<>(path);
            parts.add(name);
            String full = String.join(".", parts);
            for (ConfigValue<?> v : values) {
                if (v.getPath().equals(full)) throw new IllegalArgumentException("Duplicate config path " + full);
            }
            return full;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(fullPath(name), defaultValue));
        }

        public ConfigValue<String> define(String name, String defaultValue) {
            return add(new ConfigValue<>(fullPath(name), defaultValue, s -> s));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(name), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(name), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                                                             Predicate<Object> elementValidator) {
            return add(listValue(fullPath(name), defaultValue, elementValidator, false));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                                                                       Predicate<Object> elementValidator) {
            return add(listValue(fullPath(name), defaultValue, elementValidator, true));
        }

        // Text form: comma-separated elements, optional [ ] around the whole and quotes around each.
        @SuppressWarnings("unchecked")
        private static <T> ConfigValue<List<? extends T>> listValue(String full, List<? extends T> def,
                                                                    Predicate<Object> validator, boolean allowEmpty) {
            Function<String, List<? extends T>> parser = text -> {
                String s = text.trim();
                if (s.startsWith("[") && s.endsWith("]")) s = s.substring(1, s.length() - 1).trim();
                List<Object> out = new ArrayList<>();
                if (!s.isEmpty()) {
                    for (String part : s.split(",", -1)) {
                        String e = part.trim();
                        if (e.length() >= 2 && (e.startsWith("\"") && e.endsWith("\"") || e.startsWith("'") && e.endsWith("'"))) {
                            e = e.substring(1, e.length() - 1);
                        }
                        if (!validator.test(e)) throw new IllegalArgumentException("Invalid element '" + e + "' for " + full);
                        out.add(e);
                    }
                }
                if (out.isEmpty() && !allowEmpty) throw new IllegalArgumentException(full + " must not be empty");
                return (List<? extends T>) out;
            };
            return new ConfigValue<>(full, def, parser);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final Function<String, T> parser;
        private volatile T value;

        ConfigValue(String path, T defaultValue, Function<String, T> parser) {
            this.path = path;
            this.parser = parser;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /** Host-side: dotted path, e.g. "disease_generation.properties.latencyTicksMin". */
        public String getPath() {
            // Unlike Forge, whose getPath returns the path as a list of name parts, this stub
            // returns one dotted string.
            return path;
        }

        /** Sets the value; a list is stored as a new list instance (the mod caches by identity). */
        @SuppressWarnings("unchecked")
        public void set(T newValue) {
            // Forge's set needs a built spec with a loaded config and writes the value through to
            // that config; here only this field changes.
            if (newValue instanceof List<?> list) newValue = (T) new ArrayList<>(list);
            value = newValue;
        }

        /** Host-side: parses text by the value's kind (boolean, int and double range-checked, String, comma list) and sets it. */
        public void setFromString(String text) {
            set(parser.apply(text));
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, BooleanValue::parse);
        }

        private static Boolean parse(String text) {
            String s = text.trim().toLowerCase(Locale.ROOT);
            if (s.equals("true")) return Boolean.TRUE;
            if (s.equals("false")) return Boolean.FALSE;
            throw new IllegalArgumentException("Not a boolean: " + text);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, text -> {
                int v = Integer.parseInt(text.trim());
                if (v < min || v > max) {
                    throw new IllegalArgumentException(v + " is out of range [" + min + ", " + max + "] for " + path);
                }
                return v;
            });
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, text -> {
                double v = Double.parseDouble(text.trim());
                if (Double.isNaN(v) || v < min || v > max) {
                    throw new IllegalArgumentException(v + " is out of range [" + min + ", " + max + "] for " + path);
                }
                return v;
            });
        }
    }
}

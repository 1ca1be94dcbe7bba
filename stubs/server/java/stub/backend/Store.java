// Part of the backend stand-in for the app's PHP backend (the real server can't be had).
// The in-memory data store: named tables of rows (maps) loaded from seed.json, the uploaded
// files, an id counter, and JSON reading/writing with plain Java values. reset() reloads the seed.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern DAY = Pattern.compile("\\{(today|mday)([+-]\\d+)?\\}");
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final String seedText;
    private long seq;

    public Store(String seedText) {
        this.seedText = seedText;
        reset();
    }

    /** Drops everything stored since the start and loads the seed again. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        tables.clear();
        files.clear();
        seq = 1000;
        Map<String, Object> seed = (Map<String, Object>) parse(days(seedText));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getKey().equals("files")) {
                for (Map.Entry<String, Object> f : ((Map<String, Object>) e.getValue()).entrySet())
                    files.put(f.getKey(), Base64.getMimeDecoder().decode((String) f.getValue()));
            } else if (e.getValue() instanceof List) {
                for (Object row : (List<Object>) e.getValue()) insert(e.getKey(), (Map<String, Object>) row);
            }
        }
    }

    /** "{today-3}" becomes the date three days ago; "{mday-3}" the same but not before the 1st of this month. */
    static String days(String text) {
        LocalDate today = LocalDate.now();
        Matcher m = DAY.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            LocalDate d = today.plusDays(m.group(2) == null ? 0 : Long.parseLong(m.group(2)));
            if (m.group(1).equals("mday") && d.getMonthValue() != today.getMonthValue()) d = today.withDayOfMonth(1);
            m.appendReplacement(sb, d.toString());
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The live rows of a table (created empty when unknown). */
    public synchronized List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized Set<String> tables() {
        return new TreeSet<>(tables.keySet());
    }

    /** Adds a copy of the row and returns the stored row. */
    public synchronized Map<String, Object> insert(String table, Map<String, ?> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        rows(table).add(copy);
        return copy;
    }

    /** A fresh id, unique across tables (the seed uses ids below 1000). */
    public synchronized long nextId() {
        return ++seq;
    }

    /** Rows whose fields equal the given values (key, value, key, value...), ignoring case. */
    public synchronized List<Map<String, Object>> find(String table, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) if (matches(r, kv)) out.add(r);
        return out;
    }

    public synchronized Map<String, Object> one(String table, Object... kv) {
        for (Map<String, Object> r : rows(table)) if (matches(r, kv)) return r;
        return null;
    }

    public synchronized int delete(String table, Predicate<Map<String, Object>> p) {
        int n = rows(table).size();
        rows(table).removeIf(p);
        return n - rows(table).size();
    }

    static boolean matches(Map<String, Object> r, Object... kv) {
        for (int i = 0; i < kv.length; i += 2)
            if (!str(r.get((String) kv[i])).equalsIgnoreCase(str(kv[i + 1]))) return false;
        return true;
    }

    public synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    public synchronized void deleteFile(String path) {
        files.remove(path);
    }

    public synchronized Set<String> files() {
        return new TreeSet<>(files.keySet());
    }

    /** The file stored under this path, or under a path this one ends with (the app puts its own prefixes in front). */
    public synchronized byte[] file(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/", "");
        if (files.containsKey(p)) return files.get(p);
        for (Map.Entry<String, byte[]> e : files.entrySet()) if (p.endsWith("/" + e.getKey())) return e.getValue();
        return null;
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    /** JSON text to Maps, Lists, Strings, Booleans, Longs (whole numbers) and Doubles; null when not JSON. */
    public static Object parse(String json) {
        try {
            return plain(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 && !p.getAsString().contains(".") ? (Object) p.getAsLong() : d;
        }
        return p.getAsString();
    }

    /** JSON text of a value; map keys starting with '@' are the store's own bookkeeping and are left out. */
    public static String json(Object o) {
        return GSON.toJson(visible(o));
    }

    @SuppressWarnings("unchecked")
    static Object visible(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> { if (!k.startsWith("@")) m.put(k, visible(v)); });
            return m;
        }
        if (o instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object x : (Collection<Object>) o) l.add(visible(x));
            return l;
        }
        return o;
    }
}

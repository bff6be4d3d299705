/*
 * Storage of the backend server stand-in: named collections of JSON records in memory, saved
 * whole to one JSON file after each write so a restart keeps them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class Store {
    final File file;
    private final JsonObject root;

    Store(File file) throws IOException {
        this.file = file;
        root = file.isFile()
                ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        if (!root.has("seq")) {
            root.addProperty("seq", 1000);
        }
    }

    synchronized long nextId() {
        long id = root.get("seq").getAsLong() + 1;
        root.addProperty("seq", id);
        return id;
    }

    private JsonArray array(String coll) {
        if (!root.has(coll)) {
            root.add(coll, new JsonArray());
        }
        return root.getAsJsonArray(coll);
    }

    /** The records of a collection that pass the filter, oldest first; the records themselves, not copies. */
    synchronized List<JsonObject> find(String coll, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(coll)) {
            if (filter.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    synchronized JsonObject first(String coll, Predicate<JsonObject> filter) {
        List<JsonObject> found = find(coll, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record, giving it a new id under idKey when it has none. */
    synchronized JsonObject add(String coll, String idKey, JsonObject record) {
        if (!record.has(idKey) || Api.num(record.get(idKey)) <= 0) {
            record.addProperty(idKey, nextId());
        }
        array(coll).add(record);
        save();
        return record;
    }

    synchronized int remove(String coll, Predicate<JsonObject> filter) {
        JsonArray all = array(coll);
        int removed = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (filter.test(all.get(i).getAsJsonObject())) {
                all.remove(i);
                removed++;
            }
        }
        save();
        return removed;
    }

    synchronized void save() {
        try {
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), BackendServer.GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            BackendServer.log("could not save " + file + ": " + e);
        }
    }
}

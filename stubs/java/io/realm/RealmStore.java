/*
 * Part of the Realm Java stand-in (no class of that name in the library): the in-memory tables of
 * one Realm file name, shared by every Realm instance opened on it. Rows are the model objects
 * themselves; fields are read and written by reflection (persisted fields: not static, not
 * transient, not @Ignore). One write transaction at a time, with a snapshot taken at its start so
 * cancelTransaction can roll back and commitTransaction can tell which classes changed.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    interface Filter {
        boolean accept(RealmModel row);
    }

    /**
     * Tables live only in this process's memory, keyed by file name, so nothing survives a
     * restart, unlike a Realm file on disk.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final Set<RealmModel> managed = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());
    private final List<RealmResults<?>> listened = new ArrayList<>();
    private int openInstances;

    private Map<Class<?>, List<RealmModel>> rowsBefore;
    private Map<RealmModel, Object[]> valuesBefore;

    private RealmStore() {
    }

    static synchronized RealmStore open(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        synchronized (store) {
            store.openInstances++;
        }
        return store;
    }

    synchronized void release() {
        openInstances--;
    }

    static synchronized boolean delete(String name) {
        RealmStore store = STORES.get(name);
        if (store != null) {
            synchronized (store) {
                if (store.openInstances > 0) {
                    throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                            + "Remove all open Realms before deleting.");
                }
            }
            STORES.remove(name);
        }
        return true;
    }

    // ---- reflection on model classes ----

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object row, Object value) {
        try {
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] values(RealmModel row) {
        List<Field> list = fields(row.getClass());
        Object[] values = new Object[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(list.get(i), row);
        }
        return values;
    }

    private static void restore(RealmModel row, Object[] values) {
        List<Field> list = fields(row.getClass());
        for (int i = 0; i < values.length; i++) {
            set(list.get(i), row, values[i]);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
    }

    // ---- reads ----

    synchronized <E extends RealmModel> List<E> select(Class<E> clazz, Filter filter) {
        List<E> result = new ArrayList<>();
        List<RealmModel> rows = tables.get(clazz);
        if (rows != null) {
            for (RealmModel row : rows) {
                if (filter == null || filter.accept(row)) {
                    result.add(clazz.cast(row));
                }
            }
        }
        return result;
    }

    // ---- writes (the caller holds the write transaction) ----

    private List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    private RealmModel findByKey(Class<?> clazz, Field key, Object value) {
        for (RealmModel row : table(clazz)) {
            Object rowValue = get(key, row);
            if (rowValue == null ? value == null : rowValue.equals(value)) {
                return row;
            }
        }
        return null;
    }

    private void add(RealmModel row) {
        table(row.getClass()).add(row);
        managed.add(row);
    }

    synchronized <E extends RealmModel> E copyOrUpdate(E object) {
        if (managed.contains(object)) {
            return object;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        RealmModel target = findByKey(clazz, key, get(key, object));
        if (target == null) {
            target = newInstance(object.getClass());
            add(target);
        }
        // Field values are copied as they stand, so a linked model object is stored by reference
        // and is not itself copied in. Realm's copyToRealmOrUpdate copies linked objects into the
        // Realm recursively.
        restore(target, values(object));
        @SuppressWarnings("unchecked")
        E result = (E) target;
        return result;
    }

    synchronized <E extends RealmModel> void createAllFromJson(Class<E> clazz, String json, boolean update) {
        try {
            JSONArray array = new JSONArray(json);
            Field key = primaryKey(clazz);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                RealmModel target = null;
                if (key != null && object.has(key.getName())) {
                    RealmModel probe = newInstance(clazz);
                    setFromJson(probe, key, object);
                    target = findByKey(clazz, key, get(key, probe));
                    if (target != null && !update) {
                        // Realm throws RealmPrimaryKeyConstraintException for a duplicate key when
                        // not updating. This stub throws IllegalArgumentException instead.
                        throw new IllegalArgumentException("Primary key value already exists: " + get(key, probe));
                    }
                }
                if (target == null) {
                    target = newInstance(clazz);
                    add(target);
                }
                for (Field f : fields(clazz)) {
                    setFromJson(target, f, object);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    private static void setFromJson(Object target, Field f, JSONObject json) throws JSONException {
        String name = f.getName();
        if (!json.has(name)) {
            return;
        }
        Class<?> type = f.getType();
        if (json.isNull(name)) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
            }
            set(f, target, null);
        } else if (type == String.class) {
            set(f, target, json.getString(name));
        } else if (type == int.class || type == Integer.class) {
            set(f, target, json.getInt(name));
        } else if (type == long.class || type == Long.class) {
            set(f, target, json.getLong(name));
        } else if (type == double.class || type == Double.class) {
            set(f, target, json.getDouble(name));
        } else if (type == float.class || type == Float.class) {
            set(f, target, (float) json.getDouble(name));
        } else if (type == boolean.class || type == Boolean.class) {
            set(f, target, json.getBoolean(name));
        } else {
            // Only strings, numbers and booleans are read here. A Date, byte[], linked object or
            // list field makes the stub throw, although Realm's JSON import accepts such fields.
            throw new IllegalArgumentException("Field '" + name + "' of type " + type.getName()
                    + " is not supported from JSON.");
        }
    }

    synchronized boolean delete(List<? extends RealmModel> rows) {
        for (RealmModel row : rows) {
            if (managed.remove(row)) {
                List<RealmModel> table = table(row.getClass());
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == row) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
        return !rows.isEmpty();
    }

    // ---- transactions ----

    void begin() {
        writeLock.lock();
        synchronized (this) {
            rowsBefore = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                rowsBefore.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            valuesBefore = new IdentityHashMap<>();
            for (RealmModel row : managed) {
                valuesBefore.put(row, values(row));
            }
        }
    }

    /**
     * Ends the transaction and tells the listeners of the classes whose rows or values changed. A
     * primary key changed on a stored object is refused as Realm refuses it: the transaction is
     * rolled back and the commit throws.
     */
    void commit() {
        Set<Class<?>> changed = new HashSet<>();
        String refused = null;
        synchronized (this) {
            for (Map.Entry<RealmModel, Object[]> e : valuesBefore.entrySet()) {
                RealmModel row = e.getKey();
                if (!managed.contains(row)) {
                    continue;
                }
                Object[] now = values(row);
                Field key = primaryKey(row.getClass());
                if (key != null) {
                    int index = fields(row.getClass()).indexOf(key);
                    Object before = e.getValue()[index];
                    if (before == null ? now[index] != null : !before.equals(now[index])) {
                        // Realm refuses a primary key change in the setter itself and leaves the
                        // transaction open. Here the check only happens at commit, and the whole
                        // transaction is rolled back.
                        refused = key.getName();
                        break;
                    }
                }
                if (!Arrays.equals(now, e.getValue())) {
                    changed.add(row.getClass());
                }
            }
            if (refused != null) {
                rollbackLocked();
            } else {
                Set<Class<?>> classes = new HashSet<>(tables.keySet());
                classes.addAll(rowsBefore.keySet());
                for (Class<?> clazz : classes) {
                    List<RealmModel> before = rowsBefore.get(clazz);
                    List<RealmModel> now = tables.get(clazz);
                    if (!sameRows(before, now)) {
                        changed.add(clazz);
                    }
                }
                rowsBefore = null;
                valuesBefore = null;
            }
        }
        writeLock.unlock();
        if (refused != null) {
            throw new IllegalStateException("Primary key field '" + refused + "' cannot be changed after object was created.");
        }
        notifyListeners(changed);
    }

    private static boolean sameRows(List<RealmModel> a, List<RealmModel> b) {
        int sizeA = a == null ? 0 : a.size();
        int sizeB = b == null ? 0 : b.size();
        if (sizeA != sizeB) {
            return false;
        }
        for (int i = 0; i < sizeA; i++) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }

    void rollback() {
        synchronized (this) {
            rollbackLocked();
        }
        writeLock.unlock();
    }

    private void rollbackLocked() {
        // Realm makes objects created in a cancelled transaction invalid. Here they are only
        // dropped from the tables and the managed set.
        tables.clear();
        managed.clear();
        for (Map.Entry<Class<?>, List<RealmModel>> e : rowsBefore.entrySet()) {
            tables.put(e.getKey(), e.getValue());
            managed.addAll(e.getValue());
        }
        for (Map.Entry<RealmModel, Object[]> e : valuesBefore.entrySet()) {
            restore(e.getKey(), e.getValue());
        }
        rowsBefore = null;
        valuesBefore = null;
    }

    // ---- change listeners ----

    synchronized void listen(RealmResults<?> results) {
        for (RealmResults<?> r : listened) {
            if (r == results) {
                return;
            }
        }
        listened.add(results);
    }

    synchronized void unlisten(RealmResults<?> results) {
        for (int i = 0; i < listened.size(); i++) {
            if (listened.get(i) == results) {
                listened.remove(i);
                return;
            }
        }
    }

    private void notifyListeners(Set<Class<?>> changed) {
        if (changed.isEmpty()) {
            return;
        }
        List<RealmResults<?>> targets = new ArrayList<>();
        synchronized (this) {
            for (RealmResults<?> results : listened) {
                if (changed.contains(results.modelClass())) {
                    targets.add(results);
                }
            }
        }
        for (RealmResults<?> results : targets) {
            results.postChange();
        }
    }
}

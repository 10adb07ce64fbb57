/*
 * Stand-in for the Realm Java class io.realm.RealmResults: a live, read-only List of the rows of a
 * RealmQuery. Every read runs the query again on the store, so it shows what was committed (or
 * written in the open transaction) since it was made; an iterator walks the rows as they were when
 * it started. Change listeners need a Looper thread and are called on it after a commit changed
 * rows of the model class.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<RealmQuery.Condition> conditions;
    private final Field sortField;
    private final Sort sortOrder;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;

    RealmResults(Realm realm, Class<E> clazz, List<RealmQuery.Condition> conditions, Field sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    Class<E> modelClass() {
        return clazz;
    }

    private List<E> rows() {
        realm.checkIfValid();
        List<E> rows = RealmQuery.select(realm, clazz, conditions);
        if (sortField != null) {
            Collections.sort(rows, (a, b) -> {
                @SuppressWarnings("unchecked")
                Comparable<Object> x = (Comparable<Object>) RealmStore.get(sortField, a);
                Object y = RealmStore.get(sortField, b);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -c : c;
            });
        }
        return rows;
    }

    @Override
    public E get(int location) {
        // Each get and size runs the whole query and sort again over the in-memory table, so an
        // indexed loop rescans once per step. Realm's native results do not pay that cost.
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, conditions, RealmStore.field(clazz, fieldName), sortOrder);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        List<E> rows = new ArrayList<>(rows());
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return realm.store.delete(rows);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper or IntentService thread.");
        }
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        realm.store.listen(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.unlisten(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.unlisten(this);
    }

    void postChange() {
        Handler target = handler;
        if (target == null) {
            return;
        }
        target.post(new Runnable() {
            @Override
            public void run() {
                if (realm.isClosed()) {
                    return;
                }
                for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                    listener.onChange(RealmResults.this);
                }
            }
        });
    }
}

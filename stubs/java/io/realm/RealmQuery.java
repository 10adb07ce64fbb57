/*
 * Stand-in for the Realm Java class io.realm.RealmQuery: conditions on the persisted fields of one
 * model class (names as declared in the class), all of which must hold. A value of the wrong type
 * for its field, or an unknown or @Ignore field, is refused as in Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        conditions.add(new Condition(field(fieldName, String.class, value), value, casing, false));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Condition(field(fieldName, Integer.class, value), value, Case.SENSITIVE, false));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        conditions.add(new Condition(field(fieldName, String.class, value), value, casing, true));
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, clazz, new ArrayList<>(conditions), null, Sort.ASCENDING);
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> rows = select(realm, clazz, conditions);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static <E extends RealmModel> List<E> select(Realm realm, Class<E> clazz, final List<Condition> conditions) {
        return realm.store.select(clazz, new RealmStore.Filter() {
            @Override
            public boolean accept(RealmModel row) {
                for (Condition condition : conditions) {
                    if (!condition.matches(row)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private Field field(String fieldName, Class<?> valueType, Object value) {
        Field field = RealmStore.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean fits;
        if (valueType == String.class) {
            fits = type == String.class;
        } else {
            fits = type == int.class || type == long.class || type == short.class || type == byte.class
                    || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class;
        }
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + valueType.getSimpleName() + ", expected " + type.getSimpleName() + ".");
        }
        if (value == null && type.isPrimitive()) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not nullable.");
        }
        return field;
    }

    static final class Condition {
        private final Field field;
        private final Object value;
        private final Case casing;
        private final boolean negate;

        Condition(Field field, Object value, Case casing, boolean negate) {
            this.field = field;
            this.value = value;
            this.casing = casing;
            this.negate = negate;
        }

        boolean matches(RealmModel row) {
            Object rowValue = RealmStore.get(field, row);
            boolean equal;
            if (rowValue == null || value == null) {
                equal = rowValue == value;
            } else if (value instanceof String) {
                // equalsIgnoreCase folds every Unicode letter, while Realm's Case.INSENSITIVE
                // folds only Latin-1 characters.
                equal = casing == Case.INSENSITIVE
                        ? ((String) rowValue).equalsIgnoreCase((String) value)
                        : rowValue.equals(value);
            } else {
                equal = ((Number) rowValue).longValue() == ((Number) value).longValue();
            }
            return equal != negate;
        }
    }
}

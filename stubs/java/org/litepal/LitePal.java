// Stand-in for LitePal's LitePal: save/find/delete of LitePalSupport entities on android.database.sqlite, one table per class created on first use.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {

    private static final Pattern DB_NAME = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"");

    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Set<String> sTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        if (sDatabase != null) {
            try {
                sDatabase.close();
            } catch (RuntimeException ignored) {
                // a database of a previous application instance
            }
        }
        sDatabase = null;
        sTables.clear();
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Every row of the class's table, in insertion order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /** Deletes the rows matching conditions (all rows when none); returns how many went. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = table(modelClass);
        if (conditions == null || conditions.length == 0) {
            return database().delete(table, null, null);
        }
        return database().delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static boolean saveEntity(LitePalSupport entity) {
        Class<?> modelClass = entity.getClass();
        String table = table(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(modelClass)) {
                if (isIdField(field)) {
                    continue;
                }
                put(values, field.getName(), field.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = database();
        if (entity.getBaseObjId() > 0
                && db.update(table, values, "id = ?", new String[]{String.valueOf(entity.getBaseObjId())}) > 0) {
            return true;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        assignId(entity, id);
        return true;
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        String table = table(modelClass);
        List<T> result = new ArrayList<>();
        // Rows always come sorted by id here; LitePal's find without order() sends no ORDER BY and
        // leaves the order to SQLite.
        Cursor cursor = database().query(table, null, where, args, null, null, "id");
        try {
            List<Field> fields = fields(modelClass);
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(isIdField(field) ? "id" : field.getName());
                    if (column >= 0 && !cursor.isNull(column)) {
                        read(field, item, cursor, column);
                    }
                }
                if (item instanceof LitePalSupport) {
                    ((LitePalSupport) item).assignBaseObjId(cursor.getLong(cursor.getColumnIndex("id")));
                }
                result.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static synchronized SQLiteDatabase database() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = sContext.openOrCreateDatabase(databaseName(), Context.MODE_PRIVATE, null);
            sTables.clear();
        }
        return sDatabase;
    }

    /** The dbname of assets/litepal.xml plus ".db", or "litepal.db". */
    private static String databaseName() {
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // Only dbname is read; the version and the mapping list in litepal.xml are ignored,
            // where LitePal uses them to choose which classes get tables and when to upgrade them.
            Matcher matcher = DB_NAME.matcher(bytes.toString("UTF-8"));
            if (matcher.find()) {
                String name = matcher.group(1);
                return name.endsWith(".db") ? name : name + ".db";
            }
        } catch (IOException ignored) {
            // no litepal.xml: the default name
        }
        return "litepal.db";
    }

    /** The class's table, created from its fields on first use. */
    private static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase();
        SQLiteDatabase db = database();
        if (sTables.add(table)) {
            // An existing table is kept as it is, so a field added to the class later gets no
            // column and its save makes insert return -1; LitePal alters tables when the
            // litepal.xml version rises.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(table).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                if (!isIdField(field)) {
                    sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return table;
    }

    /** Non-static, non-transient fields of storable types, from the class up to LitePalSupport. */
    private static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> list = sFields.get(modelClass);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A field of any other type, such as java.util.Date or byte[], is skipped and
                // never stored, whereas LitePal gives those types columns too.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
        }
        sFields.put(modelClass, list);
        return list;
    }

    private static boolean isIdField(Field field) {
        Class<?> type = field.getType();
        return field.getName().equalsIgnoreCase("id")
                && (type == int.class || type == long.class || type == Integer.class || type == Long.class);
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static void read(Field field, Object target, Cursor cursor, int column) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(target, cursor.getString(column));
        } else if (type == int.class || type == Integer.class) {
            field.set(target, cursor.getInt(column));
        } else if (type == long.class || type == Long.class) {
            field.set(target, cursor.getLong(column));
        } else if (type == short.class || type == Short.class) {
            field.set(target, cursor.getShort(column));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(target, cursor.getInt(column) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(target, cursor.getFloat(column));
        } else if (type == double.class || type == Double.class) {
            field.set(target, cursor.getDouble(column));
        }
    }

    private static void assignId(LitePalSupport entity, long id) {
        entity.assignBaseObjId(id);
        try {
            for (Field field : fields(entity.getClass())) {
                if (isIdField(field)) {
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        field.set(entity, (int) id);
                    } else {
                        field.set(entity, id);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal needs a no-argument constructor in " + modelClass.getName(), e);
        }
    }
}

// A small replacement for LiteOrm (com.litesuits.orm), written for this project from its callers;
// no registry serves the library. It maps classes to SQLite tables by reflection.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores objects in an SQLite database, one table per class (its @Table name). Every instance
 * field of the class and its superclasses is a column of the same name: strings as TEXT,
 * int/long (boxed or not) as INTEGER, anything else as a BLOB written by Java serialization.
 * The @PrimaryKey field is the row's key; with AUTO_INCREMENT the database assigns it on insert.
 * Values always go to SQLite as bound parameters.
 */
public class LiteOrm {

    private static final String TAG = "LiteOrm";
    private static final Map<String, SQLiteDatabase> sDatabases = new HashMap<>();
    private static final Map<Class<?>, EntityTable> sTables = new HashMap<>();

    private final SQLiteDatabase mDb;
    private final Set<String> mCheckedTables = new HashSet<>();
    private boolean mDebugged;

    private LiteOrm(SQLiteDatabase db) {
        mDb = db;
    }

    /**
     * Opens (or creates) the database dbName: a file name in the app's database folder, or a
     * full path. Related objects are stored inside the row that holds them.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        // Unlike this stub, which serializes a related object into its holder's row, LiteOrm's
        // cascade instance keeps @Mapping-related objects in their own tables, linked through
        // mapping tables.
        File file = dbName.startsWith(File.separator) ? new File(dbName) : context.getDatabasePath(dbName);
        synchronized (sDatabases) {
            SQLiteDatabase db = sDatabases.get(file.getAbsolutePath());
            if (db == null || !db.isOpen() || !file.exists()) {
                file.getParentFile().mkdirs();
                db = SQLiteDatabase.openOrCreateDatabase(file, null);
                sDatabases.put(file.getAbsolutePath(), db);
            }
            return new LiteOrm(db);
        }
    }

    /** Logs each SQL statement when on. */
    public void setDebugged(boolean debugged) {
        mDebugged = debugged;
    }

    /** Inserts the object, or replaces the row that has its key. */
    public void save(Object entity) {
        EntityTable table = checkTable(entity.getClass());
        boolean assignKey = table.isUnassignedKey(entity);
        List<Field> fields = new ArrayList<>();
        for (Field field : table.columns) {
            if (field != table.key || !assignKey) {
                fields.add(field);
            }
        }
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(quote(table.name)).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i == 0 ? "" : ",").append(quote(fields.get(i).getName()));
            marks.append(i == 0 ? "?" : ",?");
        }
        sql.append(") VALUES (").append(marks).append(")");
        SQLiteStatement statement = compile(sql.toString());
        try {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, readField(fields.get(i), entity));
            }
            long rowId = statement.executeInsert();
            if (assignKey) {
                table.setKey(entity, rowId);
            }
        } finally {
            statement.close();
        }
    }

    public void save(Collection<?> entities) {
        for (Object entity : entities) {
            save(entity);
        }
    }

    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return update(entity, "UPDATE OR " + conflictAlgorithm.name().toUpperCase() + " ");
    }

    public int update(Collection<?> entities) {
        int count = 0;
        for (Object entity : entities) {
            count += update(entity, "UPDATE ");
        }
        return count;
    }

    /** Updates the row that has the object's key. */
    private int update(Object entity, String verb) {
        EntityTable table = checkTable(entity.getClass());
        StringBuilder sql = new StringBuilder(verb).append(quote(table.name)).append(" SET ");
        List<Field> fields = new ArrayList<>();
        for (Field field : table.columns) {
            if (field != table.key) {
                sql.append(fields.isEmpty() ? "" : ",").append(quote(field.getName())).append("=?");
                fields.add(field);
            }
        }
        sql.append(" WHERE ").append(quote(table.key.getName())).append("=?");
        SQLiteStatement statement = compile(sql.toString());
        try {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, readField(fields.get(i), entity));
            }
            bind(statement, fields.size() + 1, readField(table.key, entity));
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<T>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> claxx = builder.getQueryClass();
        EntityTable table = checkTable(claxx);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
        WhereBuilder where = builder.getWhereBuilder();
        if (where.getWhere() != null) {
            sql.append(" WHERE ").append(where.getWhere());
        }
        if (builder.getLimit() != null) {
            sql.append(" LIMIT ").append(builder.getLimit());
        }
        log(sql.toString());
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = mDb.rawQuery(sql.toString(), where.getArgs());
        try {
            while (cursor.moveToNext()) {
                T entity = newInstance(claxx);
                for (Field field : table.columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        writeField(field, entity, cursor, index);
                    }
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public int delete(Class<?> claxx, WhereBuilder where) {
        EntityTable table = checkTable(claxx);
        SQLiteStatement statement = compile("DELETE FROM " + quote(table.name) + " WHERE " + where.getWhere());
        try {
            String[] args = where.getArgs();
            for (int i = 0; args != null && i < args.length; i++) {
                bind(statement, i + 1, args[i]);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public int deleteAll(Class<?> claxx) {
        EntityTable table = checkTable(claxx);
        SQLiteStatement statement = compile("DELETE FROM " + quote(table.name));
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** Creates the class's table if it is missing, and adds the columns it lacks. */
    private EntityTable checkTable(Class<?> claxx) {
        EntityTable table = EntityTable.of(claxx);
        synchronized (mCheckedTables) {
            if (mCheckedTables.add(table.name + "/" + claxx.getName())) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
                for (int i = 0; i < table.columns.size(); i++) {
                    sql.append(i == 0 ? "" : ",").append(columnDefinition(table, table.columns.get(i)));
                }
                execute(sql.append(")").toString());
                Set<String> existing = new HashSet<>();
                Cursor cursor = mDb.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
                try {
                    while (cursor.moveToNext()) {
                        existing.add(cursor.getString(cursor.getColumnIndex("name")));
                    }
                } finally {
                    cursor.close();
                }
                for (Field field : table.columns) {
                    if (!existing.contains(field.getName()) && field != table.key) {
                        execute("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + columnDefinition(table, field));
                    }
                }
            }
        }
        return table;
    }

    private static String columnDefinition(EntityTable table, Field field) {
        String definition = quote(field.getName()) + " " + sqlType(field.getType());
        if (field == table.key) {
            definition += table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
        }
        return definition;
    }

    /**
     * Only strings and int/long get a SQL type of their own here. Booleans, floats, doubles and
     * everything else are serialized into a BLOB, so a WHERE clause cannot compare them by value.
     * LiteOrm itself stores booleans and numbers as INTEGER or REAL.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (isInteger(type)) {
            return "INTEGER";
        }
        return "BLOB";
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private static Object readField(Field field, Object entity) {
        try {
            Object value = field.get(entity);
            if (value == null || value instanceof String || isInteger(field.getType())) {
                return value;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException("LiteOrm can't store field " + field, e);
        }
    }

    private static void writeField(Field field, Object entity, Cursor cursor, int index) {
        try {
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)));
                field.set(entity, in.readObject());
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("LiteOrm can't read field " + field, e);
        }
    }

    private static <T> T newInstance(Class<T> claxx) {
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LiteOrm can't create " + claxx, e);
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else if (value instanceof Integer || value instanceof Long) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private SQLiteStatement compile(String sql) {
        log(sql);
        return mDb.compileStatement(sql);
    }

    private void execute(String sql) {
        log(sql);
        mDb.execSQL(sql);
    }

    private void log(String sql) {
        if (mDebugged) {
            Log.d(TAG, sql);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** A class's table name, its columns and its key, read once by reflection. */
    private static class EntityTable {
        String name;
        final List<Field> columns = new ArrayList<>();
        Field key;
        boolean autoIncrement;

        static synchronized EntityTable of(Class<?> claxx) {
            EntityTable table = sTables.get(claxx);
            if (table == null) {
                table = new EntityTable();
                Table annotation = claxx.getAnnotation(Table.class);
                table.name = annotation != null ? annotation.value() : claxx.getSimpleName();
                Set<String> names = new HashSet<>();
                for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                    // Column names here are always the field names, and only static, transient,
                    // synthetic or shadowed fields are left out. LiteOrm itself takes the name
                    // from @Column where one is given and also leaves out fields marked @Ignore.
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                                || field.isSynthetic() || !names.add(field.getName())) {
                            continue;
                        }
                        field.setAccessible(true);
                        table.columns.add(field);
                        PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                        if (primaryKey != null && table.key == null) {
                            table.key = field;
                            table.autoIncrement = primaryKey.value() == com.litesuits.orm.db.enums.AssignType.AUTO_INCREMENT;
                        }
                    }
                }
                sTables.put(claxx, table);
            }
            return table;
        }

        /** An auto-increment key that is still null or 0: the database is to assign it. */
        boolean isUnassignedKey(Object entity) {
            if (key == null || !autoIncrement) {
                return false;
            }
            Object value = readField(key, entity);
            return value == null || ((Number) value).longValue() == 0;
        }

        void setKey(Object entity, long rowId) {
            try {
                Class<?> type = key.getType();
                if (type == int.class || type == Integer.class) {
                    key.set(entity, (int) rowId);
                } else {
                    key.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

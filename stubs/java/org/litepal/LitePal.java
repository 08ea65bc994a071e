/*
 * Stand-in for LitePal's org.litepal.LitePal, which no registry these machines reach serves: the
 * calls this app makes, over Android's own SQLite. A table per model class, named by the class,
 * holds a column per field (int or String) and an id key that save() fills in.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    public static void initialize(Context context) {
        sContext = context;
        sDatabase = null;
    }

    /**
     * The app's database, opened on first use.
     */
    public static SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }

    /**
     * The model's table, created if it is not there yet.
     */
    public static String table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists " + modelClass.getSimpleName()
                + " (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(field.getType() == int.class ? " integer" : " text");
        }
        getDatabase().execSQL(sql.append(")").toString());
        return modelClass.getSimpleName();
    }

    /**
     * The model's fields that are stored, all but id.
     */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * The model's id field, or null when it declares none.
     */
    public static Field idField(Class<?> modelClass) {
        try {
            Field field = modelClass.getDeclaredField("id");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    /**
     * conditions[0] is the where clause, the rest its arguments; none selects every row.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Deletes the rows of the table that match; a table that was never created has none.
     */
    public static int deleteAll(String tableName, String... conditions) {
        if (DatabaseUtils.longForQuery(getDatabase(), "select count(*) from sqlite_master where type='table' and name=?",
                new String[]{tableName}) == 0) {
            return 0;
        }
        FluentQuery query = new FluentQuery(conditions);
        return getDatabase().delete(tableName, query.mWhere, query.mArgs);
    }

    public static class FluentQuery {
        String mWhere;
        String[] mArgs;
        String mOrder;

        FluentQuery(String[] conditions) {
            if (conditions.length > 0) {
                mWhere = conditions[0];
                mArgs = new String[conditions.length - 1];
                System.arraycopy(conditions, 1, mArgs, 0, mArgs.length);
            }
        }

        public FluentQuery order(String column) {
            mOrder = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return find(modelClass, null);
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> list = find(modelClass, "1");
            return list.isEmpty() ? null : list.get(0);
        }

        public int count(Class<?> modelClass) {
            return (int) DatabaseUtils.queryNumEntries(getDatabase(), table(modelClass), mWhere, mArgs);
        }

        private <T> List<T> find(Class<T> modelClass, String limit) {
            List<T> list = new ArrayList<>();
            Field idField = idField(modelClass);
            List<Field> columns = columns(modelClass);
            try (Cursor cursor = getDatabase().query(table(modelClass), null, mWhere, mArgs, null, null, mOrder, limit)) {
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    if (idField != null) {
                        idField.setInt(model, cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                    }
                    for (Field field : columns) {
                        int i = cursor.getColumnIndexOrThrow(field.getName());
                        field.set(model, field.getType() == int.class ? (Object) cursor.getInt(i) : cursor.getString(i));
                    }
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }
    }
}

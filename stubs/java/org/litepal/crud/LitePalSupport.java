/*
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport, which no registry these machines reach
 * serves: the base of the app's database models, over Android's own SQLite (see org.litepal.LitePal).
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Inserts a model whose id is 0 and sets its id; updates the row of a saved one.
     */
    public boolean save() {
        try {
            String table = LitePal.table(getClass());
            ContentValues values = new ContentValues();
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
            Field idField = LitePal.idField(getClass());
            int id = idField == null ? 0 : idField.getInt(this);
            if (id > 0) {
                return LitePal.getDatabase().update(table, values, "id=?", new String[]{"" + id}) == 1;
            }
            long rowId = LitePal.getDatabase().insert(table, null, values);
            if (idField != null && rowId != -1) {
                idField.setInt(this, (int) rowId);
            }
            return rowId != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

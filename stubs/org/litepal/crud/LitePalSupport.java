// Stand-in for LitePal's model base class (see ../LitePal.java): save() inserts a new model and
// fills its "id" field, or updates the row of a model whose id is set.
package org.litepal.crud;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        String table = LitePal.table(getClass());
        Field idField = null;
        for (Field field : LitePal.fields(getClass())) {
            if (field.getName().equals("id")) {
                idField = field;
            }
        }
        try {
            // Here a model counts as saved when its id field is above zero; LitePal decides this
            // from its own base object id.
            long id = idField == null ? 0 : idField.getLong(this);
            if (id > 0) {
                return LitePal.open(getClass()).update(table, LitePal.values(this), "id = ?",
                        new String[]{String.valueOf(id)}) > 0;
            }
            id = LitePal.open(getClass()).insert(table, null, LitePal.values(this));
            if (idField != null && id > 0) {
                idField.setLong(this, id);
            }
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

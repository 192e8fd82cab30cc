/*
 * Maps HistoryLocation to the HISTORY_LOCATION table. createTable and dropTable manage the schema,
 * bindValues writes an entity into a statement, and readEntity rebuilds one from a cursor row. The
 * key methods tie the entity's Long id to the _id column. Property ordinal k corresponds to
 * statement index k+1 and to cursor column offset+k, so all of these must change together.
 */
package com.velvilin.onlinebookedcar.dao.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velvilin.onlinebookedcar.dao.HistoryLocation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of the HISTORY_LOCATION table (HistoryLocation rows), in the form greenDAO's
 * generator gives.
 */
public class HistoryLocationDao extends AbstractDao<HistoryLocation, Long> {

    public static final String TABLENAME = "HISTORY_LOCATION";

    /**
     * The ordinals 0 to 9 must match both the column order in createTable and the cursor offsets
     * used in readEntity.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public static final Property AdCode = new Property(2, String.class, "adCode", false, "AD_CODE");
        public static final Property City = new Property(3, String.class, "city", false, "CITY");
        public static final Property District = new Property(4, String.class, "district", false, "DISTRICT");
        public static final Property Province = new Property(5, String.class, "province", false, "PROVINCE");
        public static final Property PoiId = new Property(6, String.class, "poiId", false, "POI_ID");
        public static final Property Latitude = new Property(7, double.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(8, double.class, "longitude", false, "LONGITUDE");
        public static final Property IsHistory = new Property(9, boolean.class, "isHistory", false, "IS_HISTORY");
    }

    public HistoryLocationDao(DaoConfig config, HistoryLocationDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so calling this on a database that already has the
        // table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the three primitive-backed columns are NOT NULL; the text columns accept NULL. The
        // _id column is assigned by AUTOINCREMENT when it is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_LOCATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ADDRESS\" TEXT," +
                "\"AD_CODE\" TEXT," +
                "\"CITY\" TEXT," +
                "\"DISTRICT\" TEXT," +
                "\"PROVINCE\" TEXT," +
                "\"POI_ID\" TEXT," +
                "\"LATITUDE\" REAL NOT NULL ," +
                "\"LONGITUDE\" REAL NOT NULL ," +
                "\"IS_HISTORY\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_LOCATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryLocation entity) {
        // Bindings are cleared first so that a null field, which is skipped below, is written as
        // NULL instead of keeping a value from a previous entity. Statement indexes are 1-based:
        // _id is 1 and IS_HISTORY is 10.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getAddress());
        bindText(stmt, 3, entity.getAdCode());
        bindText(stmt, 4, entity.getCity());
        bindText(stmt, 5, entity.getDistrict());
        bindText(stmt, 6, entity.getProvince());
        bindText(stmt, 7, entity.getPoiId());
        stmt.bindDouble(8, entity.getLatitude());
        stmt.bindDouble(9, entity.getLongitude());
        // The boolean is written as 1 or 0, and readEntity reads any nonzero value as true.
        stmt.bindLong(10, entity.getIsHistory() ? 1L : 0L);
    }

    /**
     * A null value is simply not bound, so after clearBindings that parameter becomes NULL.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryLocation entity) {
        // This does the same binding for the platform statement type. In the loop below, texts[i]
        // goes to index i+2: i=0 binds the address to 2 and i=5 binds poiId to 7, so the array
        // order must follow the column order.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = {entity.getAddress(), entity.getAdCode(), entity.getCity(), entity.getDistrict(),
                entity.getProvince(), entity.getPoiId()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        stmt.bindDouble(8, entity.getLatitude());
        stmt.bindDouble(9, entity.getLongitude());
        stmt.bindLong(10, entity.getIsHistory() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HistoryLocation readEntity(Cursor cursor, int offset) {
        HistoryLocation entity = new HistoryLocation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryLocation entity, int offset) {
        // Column k of the row is read at offset+k; with offset 0, LATITUDE is read at 7 and
        // IS_HISTORY at 9.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDistrict(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvince(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPoiId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLatitude(cursor.getDouble(offset + 7));
        entity.setLongitude(cursor.getDouble(offset + 8));
        entity.setIsHistory(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryLocation entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so hasKey is true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryLocation entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(HistoryLocation entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows of this entity.
        return true;
    }
}

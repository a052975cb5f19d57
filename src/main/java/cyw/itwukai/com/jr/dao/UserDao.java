/*
 * Maps UserAttention objects to and from rows of USER_ATTENTION for greenDAO. Properties lists the
 * twelve columns by ordinal, and that same ordinal is used everywhere. createTable declares the
 * columns in that order. bindValues writes them at ordinal plus 1, because SQLite binding is
 * 1-based. readEntity reads them at offset plus ordinal. Adding, removing or moving a column means
 * changing all four places, and both bindValues overloads, in step.
 */
package cyw.itwukai.com.jr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cyw.itwukai.com.jr.bean.UserAttention;

/**
 * DAO for table "USER_ATTENTION", in the shape greenDAO generates for {@link UserAttention}.
 */
public class UserDao extends AbstractDao<UserAttention, Long> {

    public static final String TABLENAME = "USER_ATTENTION";

    /**
     * Properties of entity UserAttention.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal, the first argument, is the column's position in the table and in the
         * cursor; "_id" is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property RealName = new Property(4, String.class, "realName", false, "REAL_NAME");
        public final static Property OrderNo = new Property(5, String.class, "orderNo", false, "ORDER_NO");
        public final static Property Attention = new Property(6, String.class, "attention", false, "ATTENTION");
        /**
         * Primitive properties such as userId, status, createTime and level map to NOT NULL
         * columns and are always written.
         */
        public final static Property userId = new Property(7, long.class, "userId", false, "USER_ID");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        // The createTime column, named "time" as UserController reads it.
        public final static Property time = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Level = new Property(11, int.class, "level", false, "LEVEL");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "USER_ATTENTION".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting with a null id gets a new
        // id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ATTENTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"PHONE\" TEXT," + // 2: phone
                "\"AVATAR_URL\" TEXT," + // 3: avatarUrl
                "\"REAL_NAME\" TEXT," + // 4: realName
                "\"ORDER_NO\" TEXT," + // 5: orderNo
                "\"ATTENTION\" TEXT," + // 6: attention
                "\"USER_ID\" INTEGER NOT NULL ," + // 7: userId
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"TITLE\" TEXT," + // 9: title
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 10: createTime
                "\"LEVEL\" INTEGER NOT NULL );"); // 11: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ATTENTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAttention entity) {
        // Statements are reused between entities. Clearing first makes an unbound null field
        // insert as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index equals ordinal plus 1. Example: nickName, property 1, binds at index 2.
            stmt.bindLong(1, id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(6, orderNo);
        }

        String attention = entity.getAttention();
        if (attention != null) {
            stmt.bindString(7, attention);
        }
        // userId, status, createTime and level are primitives, so they are bound without a null
        // check.
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getStatus());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAttention entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(6, orderNo);
        }

        String attention = entity.getAttention();
        if (attention != null) {
            stmt.bindString(7, attention);
        }
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getStatus());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is at offset plus
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserAttention readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull, because getLong on NULL would give 0 rather
        // than null.
        UserAttention entity = new UserAttention( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // attention
            cursor.getLong(offset + 7), // userId
            cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
            cursor.getLong(offset + 10), // createTime
            cursor.getInt(offset + 11) // level
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAttention entity, int offset) {
        // Fills an existing object instead of creating one; every field is overwritten, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttention(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setLevel(cursor.getInt(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserAttention entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id, so the same object can be updated or
        // deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserAttention entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAttention entity) {
        // An entity with a null id has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update() on stored entities with a key.
        return true;
    }

}

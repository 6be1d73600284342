// Stand-in for xUtils' DbUtils: a small object store over Android's SQLite. One table per
// class (named after it), one column per declared non-static field of a plain type; the `id` field is
// the key (a numeric id of 0 gets the next free one on save).
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

	/** Told when the stored database version differs from the one asked for. */
	public interface DbUpgradeListener {

		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/** Opens (or makes) the database dbName; when its stored version differs, tells listener first. */
	public static DbUtils create(Context context, String dbName, int version, DbUpgradeListener listener) {
		SQLiteDatabase database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		DbUtils utils = new DbUtils(database);
		int oldVersion = database.getVersion();
		if (oldVersion != version) {
			// With no listener, the old tables stay here, while xUtils drops the whole database
			// when the version changes and no listener is given.
			if (oldVersion != 0 && listener != null)
				listener.onUpgrade(utils, oldVersion, version);
			database.setVersion(version);
		}
		return utils;
	}

	/** The first stored object of this class, or null when none is stored. */
	public <T> T findFirst(Class<T> type) throws DbException {
		String table = table(type);
		Cursor exists = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { table });
		boolean found = exists.moveToFirst();
		exists.close();
		if (!found)
			return null;
		Cursor cursor = db.query(table, null, null, null, null, null, null, "1");
		try {
			if (!cursor.moveToFirst())
				return null;
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			T object = constructor.newInstance();
			for (Field f : columns(type)) {
				int i = cursor.getColumnIndex(f.getName());
				if (i < 0 || cursor.isNull(i))
					continue;
				Class<?> t = f.getType();
				if (t == String.class)
					f.set(object, cursor.getString(i));
				else if (t == int.class || t == Integer.class)
					f.set(object, cursor.getInt(i));
				else if (t == long.class || t == Long.class)
					f.set(object, cursor.getLong(i));
				else if (t == boolean.class || t == Boolean.class)
					f.set(object, cursor.getInt(i) != 0);
				else if (t == float.class || t == Float.class)
					f.set(object, cursor.getFloat(i));
				else
					f.set(object, cursor.getDouble(i));
			}
			return object;
		} catch (ReflectiveOperationException | SQLException e) {
			throw new DbException(e);
		} finally {
			cursor.close();
		}
	}

	/** Saves the object: inserts it, or replaces the stored row with the same id. */
	public void saveOrUpdate(Object entity) throws DbException {
		String table = table(entity.getClass());
		List<Field> columns = columns(entity.getClass());
		try {
			StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
			ContentValues values = new ContentValues();
			Field idField = null;
			for (Field f : columns) {
				boolean text = f.getType() == String.class;
				boolean real = f.getType() == float.class || f.getType() == Float.class
						|| f.getType() == double.class || f.getType() == Double.class;
				create.append(create.charAt(create.length() - 1) == '(' ? "" : ", ").append('"')
						.append(f.getName()).append("\" ").append(text ? "TEXT" : real ? "REAL" : "INTEGER");
				Object v = f.get(entity);
				// Only a field named id becomes the key here, while xUtils also takes a field
				// named _id or one marked with its Id annotation.
				if (f.getName().equals("id")) {
					idField = f;
					create.append(text ? " PRIMARY KEY" : " PRIMARY KEY AUTOINCREMENT");
					if (v == null || (v instanceof Number && ((Number) v).longValue() == 0))
						continue;
				}
				if (v == null)
					values.putNull(f.getName());
				else if (v instanceof Boolean)
					values.put(f.getName(), (Boolean) v ? 1 : 0);
				else if (real)
					values.put(f.getName(), ((Number) v).doubleValue());
				else if (v instanceof Number)
					values.put(f.getName(), ((Number) v).longValue());
				else
					values.put(f.getName(), v.toString());
			}
			db.execSQL(create.append(')').toString());
			long row = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (row == -1)
				throw new SQLException("insert into " + table + " failed");
			if (idField != null && !values.containsKey("id")) {
				Class<?> t = idField.getType();
				if (t == int.class || t == Integer.class)
					idField.set(entity, (int) row);
				else if (t == long.class || t == Long.class)
					idField.set(entity, row);
			}
		} catch (IllegalAccessException | SQLException e) {
			throw new DbException(e);
		}
	}

	/** Drops every table of the database. */
	public void dropDb() throws DbException {
		try {
			Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN (?, ?)",
					new String[] { "sqlite_sequence", "android_metadata" });
			List<String> tables = new ArrayList<String>();
			while (cursor.moveToNext())
				tables.add(cursor.getString(0));
			cursor.close();
			for (String table : tables)
				db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** Closes the database. */
	public void close() {
		db.close();
	}

	private static String table(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	/** The declared non-static, non-transient fields of a plain type (String, numbers, boolean). */
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			int m = f.getModifiers();
			Class<?> t = f.getType();
			boolean plain = t == String.class || t == int.class || t == Integer.class || t == long.class
					|| t == Long.class || t == boolean.class || t == Boolean.class || t == float.class
					|| t == Float.class || t == double.class || t == Double.class;
			// Date, byte[] and other non-plain fields are skipped, while xUtils stores them
			// through its column converters.
			if (plain && !Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}
}

/*
 * Maps, beans and class names to SQLite statements over the database handles that SQLiteHelper
 * opens. save and delete use getWritableDatabase, and reads use getReadableDatabase. Every query
 * goes through rawQuery, which turns named placeholders into positional ones and collects their
 * values in match order. It then goes through query, which maps each row either to a BaseDaoBean
 * or, by reflection, to a new instance of the named class. Each cursor opened here is closed
 * before the method returns, so callers only ever get lists and numbers.
 */
package com.ky.common.dao.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ky.common.dao.bean.BaseDaoBean;
import com.ky.common.dao.constant.BaseDBConst;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Generic statements over SQLiteHelper. Queries name their parameters as "(:name)" and take the
 * values from a map; a row comes back as a BaseDaoBean keyed by column name, or as an instance of
 * the named class with its public fields filled by column name.
 */
public abstract class BaseSQLiteHelper extends SQLiteHelper {

	/**
	 * Compiled once and shared by every query. Group 1 of each match is the parameter name that
	 * rawQuery looks up in the map.
	 */
	private static final Pattern SQL_VARIABLES = Pattern.compile(BaseDBConst.SQL_VARIABLES);

	public BaseSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public BaseSQLiteHelper(Context context, String path, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, path, name, factory, version);
	}

	/**
	 * Statements run one by one in list order with no transaction of their own, so a failure part
	 * way leaves the earlier ones applied.
	 */
	public void executeDdl(SQLiteDatabase db, List<String> ddlList) {
		for (String ddl : ddlList) {
			db.execSQL(ddl);
		}
	}

	/**
	 * Inserts the bean's non-null public fields that name a column of table, and sets bean._id to
	 * the new row id.
	 */
	public void save(String table, BaseDaoBean bean) {
		SQLiteDatabase db = getWritableDatabase();
		// LIMIT 0 returns no rows but still reports the table's column names, which decide which
		// bean fields are written.
		Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
		List<String> columns = Arrays.asList(cursor.getColumnNames());
		cursor.close();
		ContentValues values = new ContentValues();
		try {
			for (Field field : bean.getClass().getFields()) {
				Object value = field.get(bean);
				// Only instance fields that are not null and match a column are sent. Every value
				// is stored through toString, and SQLite's column affinity converts it.
				if (!Modifier.isStatic(field.getModifiers()) && value != null && columns.contains(field.getName())) {
					values.put(field.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// insert returns -1 when the row is not written, and that value ends up in _id.
		bean._id = (int) db.insert(table, null, values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(table, whereClause, whereArgs);
	}

	public List<?> createSQLQuery(String sql, String className) {
		return createSQLQuery(sql, className, null);
	}

	public List<?> createSQLQuery(String sql, String className, Map<String, Object> params) {
		return query(sql, className, params);
	}

	/** One page: limit rows from offset on. */
	public List<?> createSQLQuery(String sql, String className, Map<String, Object> params, int offset, int limit) {
		// For example, offset 20 and limit 10 append " LIMIT 10 OFFSET 20", so sql must not end
		// with its own LIMIT clause.
		return query(sql + " LIMIT " + limit + " OFFSET " + offset, className, params);
	}

	/** The first column of the first row, or 0 when there is none. */
	public long createCountSQLQuery(String sql, Map<String, Object> params) {
		Cursor cursor = rawQuery(sql, params);
		try {
			// An empty result gives 0. Otherwise the count is read as a long from column 0.
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	private List<?> query(String sql, String className, Map<String, Object> params) {
		List<Object> list = new ArrayList<Object>();
		Cursor cursor = rawQuery(sql, params);
		try {
			// A null className gives BaseDaoBean rows. Otherwise the class must load by its full
			// name and have a public no-argument constructor for newInstance.
			Class<?> type = className == null ? null : Class.forName(className);
			while (cursor.moveToNext()) {
				list.add(type == null ? toBean(cursor) : toObject(cursor, type));
			}
		} catch (Exception e) {
			// A bad class name or a reflection failure comes out as IllegalStateException, and the
			// finally block still closes the cursor.
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/** Runs sql with each "(:name)" bound to the named value. */
	private Cursor rawQuery(String sql, Map<String, Object> params) {
		List<String> args = new ArrayList<String>();
		Matcher m = SQL_VARIABLES.matcher(sql);
		StringBuffer sb = new StringBuffer();
		// For example, "id=(:id) OR pid=(:id)" with {id: 5} becomes "id=(?) OR pid=(?)" with args
		// ["5", "5"]. Each occurrence gets its own slot, even when a name repeats.
		while (m.find()) {
			Object value = params == null ? null : params.get(m.group(1));
			args.add(value == null ? null : value.toString());
			// The replacement "(?)" has no $ or backslash, so appendReplacement copies it
			// literally.
			m.appendReplacement(sb, "(?)");
		}
		m.appendTail(sb);
		return getReadableDatabase().rawQuery(sb.toString(), args.toArray(new String[args.size()]));
	}

	private BaseDaoBean toBean(Cursor cursor) {
		BaseDaoBean bean = new BaseDaoBean();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			bean.put(cursor.getColumnName(i), value(cursor, i));
		}
		return bean;
	}

	private Object value(Cursor cursor, int i) {
		// A NULL cell reports FIELD_TYPE_NULL and falls to the default branch, which gives null.
		switch (cursor.getType(i)) {
		case Cursor.FIELD_TYPE_INTEGER:
			return cursor.getLong(i);
		case Cursor.FIELD_TYPE_FLOAT:
			return cursor.getDouble(i);
		case Cursor.FIELD_TYPE_BLOB:
			return cursor.getBlob(i);
		case Cursor.FIELD_TYPE_STRING:
			return cursor.getString(i);
		default:
			return null;
		}
	}

	private Object toObject(Cursor cursor, Class<?> type) throws Exception {
		Object obj = type.newInstance();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			Field field;
			try {
				// getField sees only public fields, inherited ones included. A column with no
				// matching field is skipped.
				field = type.getField(cursor.getColumnName(i));
			} catch (NoSuchFieldException e) {
				continue;
			}
			// A NULL cell leaves the field at the value the constructor gave it.
			if (cursor.isNull(i)) {
				continue;
			}
			Class<?> t = field.getType();
			// Only int, long, double, their boxed types and String are filled. A field of any
			// other type keeps its initial value.
			if (t == Integer.class || t == int.class) {
				field.set(obj, cursor.getInt(i));
			} else if (t == Long.class || t == long.class) {
				field.set(obj, cursor.getLong(i));
			} else if (t == Double.class || t == double.class) {
				field.set(obj, cursor.getDouble(i));
			} else if (t == String.class) {
				field.set(obj, cursor.getString(i));
			}
		}
		return obj;
	}
}

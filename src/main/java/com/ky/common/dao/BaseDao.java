/*
 * Base for data-access classes; the constructor calls initDBHelper, which must set dbHelper.
 */
package com.ky.common.dao;

import android.content.Context;

import com.ky.common.dao.helper.BaseSQLiteHelper;

public abstract class BaseDao {
	
	protected BaseSQLiteHelper dbHelper;
	
	public BaseDao(Context context){
		initDBHelper(context);
	}

	protected abstract void initDBHelper(Context context);

}

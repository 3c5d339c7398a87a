/*
 * Lazily creates one shared ReferenceDao and one shared AppDao under the class lock. Only the
 * context from the first call is used; later context arguments are ignored.
 */
package com.ky.medical.ref.popular.dao;

import android.content.Context;

import com.ky.medical.ref.popular.app.dao.AppDao;

public class DaoFactory {

	private static ReferenceDao refDao;
	private static AppDao appDao;

	/**
	 * 同步方法，保证多线程下只创建一个实例
	 * 
	 * @param _context
	 */
	public synchronized static ReferenceDao getReferenceDaoInstance(Context _context) {
		if (null == refDao) {
			refDao = new ReferenceDao(_context);
		}
		return refDao;
	}
	
	public synchronized static AppDao getAppDaoInstance(Context _context) {
		if (null == appDao) {
			appDao = new AppDao(_context);
		}
		return appDao;
	}
	
}

/*
 * Keeps login records in a greenDAO table through one shared instance, created when getInstance
 * first loads the holder class.
 */
package com.torronex.db.user;

import com.torronex.dao.AbstractDatabaseManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class LoginDbManager extends AbstractDatabaseManager {

	public static class LoginDbManagerHolder {
		public static LoginDbManager userDbManager = new LoginDbManager();
	}

	private LoginDbManager() {
	}

	public static LoginDbManager getInstance() {
		return LoginDbManagerHolder.userDbManager;
	}

	@Override
	protected AbstractDao getAbstractDao() {
		return getDaoSession().getLoginDao();
	}

	/**
	 * Returns the first row loadAll yields, or null when the table is empty. saveLogin adds rows
	 * without removing old ones, so several may exist and only the first is returned.
	 */
	public Login getLogin() {
		List<Login> list = getDaoSession().getLoginDao().loadAll();
		if (list == null || list.size() == 0) {
			return null;
		}
		return list.get(0);
	}

	public void saveLogin(Login login) {
		getDaoSession().getLoginDao().insert(login);
	}

	public void deleteLogin() {
		getDaoSession().getLoginDao().deleteAll();
	}
}

/*
 * Holds user records in a greenDAO table behind one shared instance, created when getInstance
 * first loads the holder class.
 */
package com.torronex.db.user;

import com.torronex.dao.AbstractDatabaseManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class UserDbManager extends AbstractDatabaseManager {

	public static class UserDbManagerHolder {
		public static UserDbManager userDbManager = new UserDbManager();
	}

	private UserDbManager() {
	}

	public static UserDbManager getInstance() {
		return UserDbManagerHolder.userDbManager;
	}
	@Override
	protected AbstractDao getAbstractDao(){
		return getDaoSession().getUserDao();
	}

	/**
	 * Returns null for an empty table, else the first loaded row. saveUser only inserts, so
	 * earlier rows remain until deleteUser clears them all.
	 */
	public User getUser() {
		List<User> list = getDaoSession().getUserDao().loadAll();
		if (list == null || list.size() == 0) {
			return null;
		}
		return list.get(0);
	}

	public void saveUser(User user) {
		getDaoSession().getUserDao().insert(user);
	}
	public void deleteUser(){
		getDaoSession().getUserDao().deleteAll();
	}
}

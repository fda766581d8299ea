/*
 * Stores a search history of at most eight named entries through greenDAO, reached through one
 * shared instance. Reads return rows by descending ID. Saving skips blank names, removes earlier
 * rows with the same name, then evicts the lowest-ID row when the cap is reached.
 */
package com.torronex.db;

import com.torronex.common.utils.util.StringUtils;
import com.torronex.dao.AbstractDatabaseManager;
import com.torronex.dao.gen.SearchItemDao;
import com.torronex.http.entity.SearchItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class SearchDbManager extends AbstractDatabaseManager {
	public static class UserDbManagerHolder {
		public static SearchDbManager searchDbManager = new SearchDbManager();
	}

	/**
	 * Once this many rows are stored, saveSearch deletes one row before it inserts.
	 */
	private static final int LIMIT = 8;

	private SearchDbManager() {
	}

	public static SearchDbManager getInstance() {
		return UserDbManagerHolder.searchDbManager;
	}

	@Override
	protected AbstractDao getAbstractDao() {
		return getDaoSession().getSearchItemDao();
	}

	public List<SearchItem> getSearch() {
		return getDaoSession().getSearchItemDao().queryBuilder().orderDesc(SearchItemDao.Properties.ID).list();
	}

	public void saveSearch(SearchItem searchItem) {
		if (StringUtils.isBlank(searchItem.getName())) {
			return;
		}
		List<SearchItem> searchItems = getSearch();
		if (searchItems == null) {
			getDaoSession().getSearchItemDao().insert(searchItem);
		} else {
			// Removing same-name rows first means a repeated search replaces its old row instead
			// of taking a second slot.
			for (SearchItem search : searchItems) {
				if (searchItem.getName().equals(search.getName())) {
					deleteSearch(search);
				}
			}
			searchItems = getSearch();
			// Re-read after the deletions. With 8 stored and a new name, the last row (lowest ID)
			// is deleted and the count stays 8. With a repeated name the count first drops to 7,
			// and the insert alone brings it back to 8.
			if (searchItems.size() < LIMIT) {
				getDaoSession().getSearchItemDao().insert(searchItem);
			}else{
				getDaoSession().getSearchItemDao().delete(searchItems.get(searchItems.size() - 1));
				getDaoSession().getSearchItemDao().insert(searchItem);
			}
		}
	}

	public void deleteSearch(SearchItem searchItem) {
		getDaoSession().getSearchItemDao().delete(searchItem);
	}

	public void clearSearch() {
		getDaoSession().getSearchItemDao().deleteAll();
	}
}

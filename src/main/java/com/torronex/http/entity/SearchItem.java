package com.torronex.http.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search term: an entry of the hot-search answer, and a row of the local search history.
 */
@Entity
public class SearchItem {
	@Id(autoincrement = true)
	private Long ID;
	private String name;

	public SearchItem(Long ID, String name) {
		this.ID = ID;
		this.name = name;
	}
	public SearchItem() {
	}
	public Long getID() {
		return this.ID;
	}
	public void setID(Long ID) {
		this.ID = ID;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
}

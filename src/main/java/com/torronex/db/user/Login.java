/*
 * Plain mutable holder of three strings that greenDAO's @Entity annotation maps to a stored table,
 * one column per field. The getters and setters read and write the fields with no checks, so null
 * or empty values are kept as given.
 */
package com.torronex.db.user;

import org.greenrobot.greendao.annotation.Entity;

/**
 * The stored account: name, password and the server session id sent as cookie.
 */
@Entity
public class Login {
	private String account;
	private String pass;
	private String sessionId;

	public Login(String account, String pass, String sessionId) {
		this.account = account;
		this.pass = pass;
		this.sessionId = sessionId;
	}
	public Login() {
	}
	public String getAccount() {
		return this.account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPass() {
		return this.pass;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}
	public String getSessionId() {
		return this.sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}

package com.torronex.db.user;

/**
 * An entry of the user's permission dictionary as the login answer carries it. It is kept in
 * memory only (User holds it as a transient list) and nothing reads its fields.
 */
public class PermissionDic {
}

/*
 * Keeps the signed-in user and login records in static fields, loaded from the user and login
 * stores when the instance is first requested. Updates replace the stored record before the cached
 * one. Clearing deletes both records and then reloads the cache from the stores.
 */
package com.torronex;

import com.torronex.db.user.Login;
import com.torronex.db.user.LoginDbManager;
import com.torronex.db.user.User;
import com.torronex.db.user.UserDbManager;

public class UserSession {

  private static UserSession userSession;
  private static User user;
  private static Login login;

  private UserSession() {

  }

  public static UserSession getInstance() {
    if (userSession == null) {
      userSession = new UserSession();
      // Runs only on the first call, so later calls reuse the cached records until an update or a
      // clear changes them.
      initAccountInfo();
    }
    return userSession;
  }

  private static void initAccountInfo() {
    user = UserDbManager.getInstance().getUser();
    login = LoginDbManager.getInstance().getLogin();
  }

  public User getUser() {
    // With no user cached, each call returns a new empty User that is not stored, so edits to it
    // are not kept.
    return user == null ? new User() : user;
  }

  public Login getLogin() {
    return login == null ? new Login() : login;
  }

  public void updateUser(User user) {
    // Deletes first so the store holds only the new record after the save.
    UserDbManager.getInstance().deleteUser();
    UserDbManager.getInstance().saveUser(user);
    UserSession.user = user;
  }

  public void updateLogin(Login login) {
    LoginDbManager.getInstance().deleteLogin();
    LoginDbManager.getInstance().saveLogin(login);
    UserSession.login = login;
  }


  /**
   * 清除登录相关的信息
   */
  public void clearSession() {
    UserDbManager.getInstance().deleteUser();
    LoginDbManager.getInstance().deleteLogin();
    // Reloads from the stores after deletion, so the cache matches whatever they now return.
    initAccountInfo();
  }
}

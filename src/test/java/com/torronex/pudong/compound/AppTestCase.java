package com.torronex.pudong.compound;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: the app runs from its own MyApplication under Robolectric; the
 * backend stand-in runs in-process at the address of the build setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

  @Before
  public void resetApp() throws Exception {
    BackendServer.start();
    BackendServer.reset();
    // The app keeps its session and database handle in statics, which outlive one test.
    setStatic(Class.forName("com.torronex.UserSession"), "userSession", null);
    setStatic(Class.forName("com.torronex.dao.AbstractDatabaseManager"), "daoSession", null);
    // ButterKnife re-enables clicks from a message that the previous test's looper dropped.
    setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  protected static <T extends Activity> T start(Class<T> type, Intent intent) {
    ActivityController<T> controller = intent == null
        ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
    return controller.setup().get();
  }

  /** The texts a user sees on the activity's screen, in layout order. */
  protected static List<String> visibleTexts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collectTexts(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collectTexts(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  /** Runs the main looper until the condition holds (answers arrive on other threads). */
  protected static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not met in time");
      }
      Thread.sleep(20);
    }
  }
}

package com.torronex.pudong.compound;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.torronex.UserSession;
import com.torronex.common.kernel.BiKernel;
import com.torronex.db.user.Login;
import com.torronex.http.entity.course.CourseInfo;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.login.LoginBean;
import com.torronex.http.project.HttpServiceLogin;
import com.torronex.http.utils.ParamUtils;
import com.torronex.pudong.compound.utils.ActivityManagerUtils;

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
    @SuppressWarnings("unchecked")
    public void resetApp() throws Exception {
        // A player that a test leaves open saves on its own timer; stop that before the backend reseeds.
        Field open = ActivityManagerUtils.class.getDeclaredField("activities");
        open.setAccessible(true);
        for (Activity screen : (List<Activity>) open.get(ActivityManagerUtils.getInstance())) {
            for (Field field : screen.getClass().getDeclaredFields()) {
                if (field.getType() == Timer.class) {
                    field.setAccessible(true);
                    ((Timer) field.get(screen)).cancel();
                }
            }
        }
        BackendServer.start();
        BackendServer.reset();
        // The app keeps its session and database handle in statics, which outlive one test.
        setStatic(Class.forName("com.torronex.UserSession"), "userSession", null);
        setStatic(Class.forName("com.torronex.dao.AbstractDatabaseManager"), "daoSession", null);
        // Glide keeps its caches (in the previous test's folders) in a static.
        setStatic(Class.forName("com.bumptech.glide.Glide"), "glide", null);
        // ButterKnife re-enables clicks from a message that the previous test's looper dropped.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        // The video SDK keeps its databases and its downloaders (with their running state) in statics.
        for (String helper : new String[] {"PolyvDownloadSQLiteHelper", "PolyvImageSQLiteHelper", "PolyvRecordingHelper"}) {
            setStatic(Class.forName("com.easefun.polyvsdk.database." + helper), "sqLiteHelper", null);
        }
        Field downloaders = Class.forName("com.easefun.polyvsdk.PolyvDownloaderManager").getDeclaredField("downloaders");
        downloaders.setAccessible(true);
        ((java.util.Map<?, ?>) downloaders.get(null)).clear();
        // The open screens are kept (for logout) in a static list.
        java.lang.reflect.Constructor<?> screens = Class.forName("com.torronex.pudong.compound.utils.ActivityManagerUtils").getDeclaredConstructor();
        screens.setAccessible(true);
        setStatic(Class.forName("com.torronex.pudong.compound.utils.ActivityManagerUtils$ClassHolder"), "INSTANCE", screens.newInstance());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Points the app's requests at a loopback port that nothing listens on. */
    protected static void useUnreachableBackend() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        BiKernel.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + closedPort + "/");
    }

    /** An intent that carries only the course id, as the players read their "CourseInfo" extra. */
    protected static Intent courseIntent(String id) {
        CourseInfo course = new CourseInfo();
        course.setId(id);
        return new Intent().putExtra("CourseInfo", course);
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

    /** The texts a user sees under one view, e.g. one page of a pager, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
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

    /** Logs a seeded account in and keeps it as LoginUtil does, for tests where login is not the subject. */
    protected static void loginSeeded(String account, String password) throws Exception {
        final LoginBean[] answer = new LoginBean[1];
        HttpServiceLogin.login(account, ParamUtils.MD5Encode(password), new HttpCallback<LoginBean>() {
            @Override
            public void success(LoginBean data) {
                answer[0] = data;
            }

            @Override
            public void fail(HttpError error) {
                throw new AssertionError(error.getErrorMsg());
            }
        });
        waitFor(() -> answer[0] != null);
        UserSession.getInstance().updateUser(answer[0].getData().getLoginUser());
        Login login = new Login();
        login.setAccount(account);
        login.setPass(ParamUtils.MD5Encode(password));
        login.setSessionId(answer[0].getData().getLoginUser().getSessionId());
        UserSession.getInstance().updateLogin(login);
    }

    /** Row by row, each row bound as the list would show it, the texts of those of textIds that the row shows. */
    @SuppressWarnings("unchecked")
    protected static List<String> rowTexts(RecyclerView list, int... textIds) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            for (int id : textIds) {
                View text = holder.itemView.findViewById(id);
                boolean shown = text instanceof TextView;
                for (View v = text; shown && v != holder.itemView; v = (View) v.getParent()) {
                    shown = v.getVisibility() == View.VISIBLE;
                }
                if (shown) {
                    texts.add(((TextView) text).getText().toString());
                }
            }
        }
        return texts;
    }

    /** Drags a finger from the middle of the view by dy pixels: down pulls to refresh, up scrolls on and loads more. */
    protected static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets a fling that the drag started come to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the shown text under root as a user would: the nearest clickable view holding it. */
    protected static void clickText(View root, String text) {
        View view = viewWithText(root, text);
        if (view == null) {
            throw new AssertionError("no shown text " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View viewWithText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

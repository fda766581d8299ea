/*
 * Uncaught-exception handler installed process-wide by init, which remembers the previous default
 * handler and keeps the application context. For a non-null exception with saveLoc set, it shows a
 * toast from a new looper thread, writes a crash report to external storage and sleeps two
 * seconds; in that branch the process is then killed whether or not saveLoc is set. The report
 * lists the crash time, app version name and code, OS release and API level, build ID, maker,
 * model and CPU ABI, followed by the stack trace.
 */
package com.torronex.common.utils.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.torronex.common.kernel.BiKernel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统异常监听类
 */
public class ICrashHandler implements Thread.UncaughtExceptionHandler {

    private final String TAG = "ICrashHandler";

    /**
     * Read once when the class loads; reports go under this root, then the package name, then
     * crash-log.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath();
    private static final String FILE_NAME_SUFFIX = ".log";

    //系统默认的异常处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //当前异常上下文环境 用于展示toast
    private Context mContext;
    //单例模式
    private static ICrashHandler sInstance = new ICrashHandler();
    // 是否把崩溃信息记录到本地
    private boolean saveLoc;

    /**
     * Private, with the instance created eagerly above, so getInstance always returns the same
     * object.
     */
    private ICrashHandler() {

    }

    public static ICrashHandler getInstance() {
        return sInstance;
    }


    /**
     * Keeping the application context rather than ctx avoids holding an Activity; calling init a
     * second time would record this handler itself as the previous default.
     */
    public void init(Context ctx, boolean saveLoc) {
        //设置该CrashHandle为系统默认的heandler
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mContext = ctx.getApplicationContext();
        this.saveLoc = saveLoc;
    }

    /**
     * 处理未捕获的异常，提示后退出进程
     */
    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        Log.i(TAG, "----->uncaughtException: exit " + BiKernel.getInstance().getContext());
        e.printStackTrace();

        if (e == null && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(t, e);
        } else {
            if (saveLoc) {
                // The toast runs on its own thread with a prepared Looper because the crashing
                // thread may have none; Looper.loop never returns, and the thread ends only when
                // the process dies.
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        //这行代码包如  java.lang.RuntimeException:
                        //Can't create handler inside thread that has not called Looper.prepare()
                        Toast.makeText(mContext, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    }
                }.start();

                //把exception dump 到对应的路径下以供调试
                dumpExceptionToSDCard(e);
                //上传异常信息到服务器
                uploadExceptionToServer(e);
                //等待提示显示后再退出
                SystemClock.sleep(2000);
            }

            // Killing the process and then calling System.exit ends the app here, so on this
            // branch the previous default handler is never called.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }


    /**
     * 把异常保存到指定路径中
     *
     * @param e
     */
    private void dumpExceptionToSDCard(Throwable e) {
        // 如果SD 不可用 直接返回
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage no report is written.
            return;
        }

        File path = new File(PATH + "/" + mContext.getPackageName() + "/" + "crash-log");
        if (!path.exists()) {
            path.mkdirs();
        }


        long currentTime = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTime));
        // Colons in the time become dashes for the file name, and the millisecond count is added
        // so two crashes within the same second get separate files.
        String fileName = "crash" + time.replace(':', '-') + " -" + currentTime + FILE_NAME_SUFFIX;
        File file = new File(path, fileName);

        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            // The file already exists at this point, so a failed package lookup or write falls
            // into the catch and leaves an empty or partial report.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            pw.println("发生异常时间(ExceptionTime):" + time);
            pw.println("应用版本(VersionName):" + info.versionName);
            pw.println("应用版本号(VersionCode):" + info.versionCode);
            pw.println("android版本号(Code):" + Build.VERSION.RELEASE);
            pw.println("android版本号API(Code-Api):" + Build.VERSION.SDK_INT);
            pw.println("ID:" + Build.ID);
            pw.println("手机制造商(Brand):" + Build.MANUFACTURER);
            pw.println("手机型号(Model):" + Build.MODEL);
            pw.println("编译指令集(Cpu-Abi):" + Build.CPU_ABI);


            e.printStackTrace(pw);
        } catch (Exception e1) {
            // 写入失败时忽略
        } finally {
            // Closing also flushes the buffered writer, without which the report could stay empty.
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * 上传服务器
     *
     * @param e
     */
    private void uploadExceptionToServer(Throwable e) {
    }

}

/*
 * Keeps a process-wide list of open activities and tracks the most recently added one as current.
 * The single instance is created by the nested holder class and reached through getInstance.
 * Callers must add each activity when it starts and remove it when it goes away, so that the list
 * and the current reference stay in step. clearActivity finishes and drops every entry.
 * clearOtherActivity finishes every entry whose class differs from the current activity's class.
 */
package com.torronex.pudong.compound.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManagerUtils {
    private List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    private void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public static class ClassHolder{
        public static ActivityManagerUtils INSTANCE = new ActivityManagerUtils();
    }

    private ActivityManagerUtils(){

    }

    public static ActivityManagerUtils getInstance() {
        return ActivityManagerUtils.ClassHolder.INSTANCE;
    }

    public void addActivity (Activity activity){
        if (activities == null)return;
        activities.add(activity);
        setCurrentActivity(activity);
    }

    public void removeActivity(Activity activity){
        if (activities == null)return;
        activities.remove(activity);
        // When the removed activity was current, the last entry left in the list becomes current.
        // That is the latest one added that is still tracked. An empty list sets current to null.
        if (activity == currentActivity) setCurrentActivity(activities.isEmpty() ? null : activities.get(activities.size() - 1));
    }

    public void clearActivity(){
        if (activities == null)return;
        for (Iterator<Activity> iterator = activities.iterator(); iterator.hasNext();) {
            Activity activity = iterator.next();
            if (activity != null){
                activity.finish();
            }
            iterator.remove();
        }
    }

    public void clearOtherActivity(){
        if (activities == null)return;
        if (currentActivity == null)return;
        for (Iterator<Activity> iterator = activities.iterator(); iterator.hasNext();) {
            Activity activity = iterator.next();
            // The match is by class name, so every instance of the current activity's class is
            // kept, not only the current object.
            if (currentActivity.getClass().getName().equals(activity.getClass().getName())){
                continue;
            }else if (activity != null){
                activity.finish();
            }
            iterator.remove();
        }
    }
}

/*
 * Application subclass that sets up the Once and LitePal libraries when the process starts. It
 * keeps a static handle to itself and offers typed get and save wrappers over the default
 * SharedPreferences.
 */
package com.evtetec.wsp;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jonathanfinerty.once.Once;

import org.litepal.LitePal;

public class App extends Application {

    SharedPreferences sp;
    /**
     * Set only in onCreate, so getApp returns null if it is called before the Application has been
     * created.
     */
    static App mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        Once.initialise(this);//初始化Once
        LitePal.initialize(this);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        mApp = this;
    }

    public static App getApp(){
        return mApp;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void saveString(String key, String value) {
        // commit writes synchronously on the calling thread, and its boolean result is dropped;
        // the int and boolean savers below behave the same way.
        sp.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}

/*
 * Process-wide wrapper over a private SharedPreferences file named config, with typed get and set
 * calls for booleans and ints. Writes use apply, so the in-memory value changes at once while the
 * disk write happens in the background.
 */
package com.renterel.camerainfraredremote.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.renterel.camerainfraredremote.ApplicationController;

public class AppPreferences
{
    private SharedPreferences prefs;
    private static AppPreferences instance;

    public static synchronized AppPreferences getInstance(ApplicationController appController)
    {
        // Built lazily under the class lock. The controller passed on the first call is the only
        // one ever used; later arguments are ignored.
        if (instance == null)
        {
            instance = new AppPreferences(appController);
        }
        return instance;
    }


    private AppPreferences(ApplicationController appController)
    {
        prefs = appController.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * For boolean preferences
     */
    public void setBoolean(String key, boolean value)
    {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * For int preferences
     */
    public void setInt(String key, int value)
    {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue)
    {
        return prefs.getInt(key, defValue);
    }

}

/*
 * Application subclass that starts Fabric with the Crashlytics kit, in debuggable mode, as soon as
 * the process creates the application.
 */
package com.renterel.camerainfraredremote;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class ApplicationController extends Application
{
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(new Fabric.Builder(this).kits(new Kit[]{new Crashlytics()}).debuggable(true).build());
    }

}

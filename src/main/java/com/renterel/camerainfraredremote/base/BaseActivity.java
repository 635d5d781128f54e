/*
 * Base activity that caches the application object and resources at creation and manages an
 * optional banner ad across the lifecycle. A subclass registers its AdView with setAdView and then
 * calls loadAd. From then on, onResume, onPause and onDestroy forward to resumeAd, pauseAd and
 * destroyAd. Until a view is set, every ad call does nothing.
 */
package com.renterel.camerainfraredremote.base;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renterel.camerainfraredremote.ApplicationController;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity
{
    private ApplicationController appController;
    private Resources resources;

    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast only succeeds when the app's declared application class is
        // ApplicationController; otherwise creation fails with a ClassCastException.
        appController = (ApplicationController) getApplicationContext();
        resources = getResources();
    }

    public ApplicationController getAppController()
    {
        return appController;
    }

    public Resources getAppResources()
    {
        return resources;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (adView != null)
            resumeAd(adView);
    }

    @Override
    protected void onPause()
    {
        // The ad is paused before the superclass pause runs. Likewise, onDestroy destroys it
        // before calling super.onDestroy.
        if (adView != null)
            pauseAd(adView);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        if (adView != null)
            destroyAd(adView);
        super.onDestroy();
    }


    /** Called when leaving the activity */
    protected void pauseAd(AdView adView)
    {
        if (adView != null)
        {
            adView.pause();
        }
    }

    /** Called when returning to the activity */
    protected void resumeAd(AdView adView)
    {
        if (adView != null)
        {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    protected void destroyAd(AdView adView)
    {
        if (adView != null)
            adView.destroy();
    }

    /**Set AdView to active ads*/
    protected void setAdView(AdView adView)
    {
        this.adView = adView;
    }

    protected void loadAd()
    {
        if (adView == null) return;
        // A new request is built on each call, so calling loadAd again requests a fresh ad for the
        // same view.
        adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

}

/*
 * Hosts the Unity Ads component on one Robolectric screen and drives it as an App Inventor app
 * would. Creating the screen builds a row, creates UnityAdsUtils with test mode on, and
 * initializes it with the gameId system property, or 1234567 when that is absent. Every event is
 * printed. Only OnInitialize triggers the banner load, the readiness check and the rewarded show,
 * so those calls always come after initialization.
 */
package com.evlavo.ads;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Does App Inventor's part for one screen: `mvn -q test -Dtest=Example [-DgameId=...]`. Not a
 * test: its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    public static class Screen extends Form {
        private HVArrangement arrangement;
        private UnityAdsUtils unityAds;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            arrangement = new HVArrangement(this);
            // The row is the content view, so a banner added to it is attached to a window and
            // reports show.
            setContentView(arrangement.getView());
            unityAds = new UnityAdsUtils(this);
            unityAds.TestMode(true);
            unityAds.Initialize(System.getProperty("gameId", "1234567"));
        }

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            System.out.println(eventName + " " + Arrays.toString(args));
            if (eventName.equals("OnInitialize")) {
                unityAds.LoadAdBanner(arrangement, "banner");
                System.out.println("IsAdReady(rewardedVideo) = " + unityAds.IsAdReady("rewardedVideo"));
                unityAds.ShowRewarded("rewardedVideo");
            }
            return true;
        }
    }

    @Test
    public void run() {
        Robolectric.buildActivity(Screen.class).setup();
    }
}

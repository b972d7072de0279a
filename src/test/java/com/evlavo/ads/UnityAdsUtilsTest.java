/*
 * Checks UnityAdsUtils by recording every event it raises, as a name plus an argument list, on a
 * fresh screen made before each test, and asserting the exact sequence. Most tests initialize
 * through the helper, act on the component, then compare only the events that followed.
 * Full-screen ads appear as AlertDialogs, which endAd closes by a button before the looper runs
 * the finish callback.
 */
package com.evlavo.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsUtilsTest {
    /** A screen with the component made on it as App Inventor makes it; it records each event. */
    public static class Screen extends Form {
        /**
         * Each entry is the event name followed by Arrays.toString of its arguments, such as
         * OnUnityAdReady[video], or OnInitialize[] when there are none.
         */
        final List<String> events = new ArrayList<>();
        HVArrangement arrangement;
        UnityAdsUtils unityAds;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            arrangement = new HVArrangement(this);
            setContentView(arrangement.getView());
            unityAds = new UnityAdsUtils(this);
        }

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            events.add(eventName + Arrays.toString(args));
            return true;
        }
    }

    private Screen screen;

    @Before
    public void startScreen() {
        // setup() takes the activity through create, start and resume, so the row and the
        // component exist before each test.
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    /**
     * Test mode is set before Initialize. Clearing afterwards drops OnInitialize and the ready
     * events, leaving only what the test itself causes.
     */
    private void initialize(boolean testMode) {
        screen.unityAds.TestMode(testMode);
        screen.unityAds.Initialize("1234567");
        screen.events.clear();
    }

    /**
     * Dialog button clicks reach their listener through a main-thread message, so the looper is
     * idled to let the finish callback run before asserting.
     */
    private AlertDialog endAd(int button) {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        ad.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return ad;
    }

    @Test
    public void initializeRaisesOnInitializeOnceThenEachReadyPlacement() {
        // Initializing twice raises OnInitialize once, yet each call reports both default
        // placements as ready again.
        screen.unityAds.Initialize("1234567");
        screen.unityAds.Initialize("1234567");
        assertEquals(List.of("OnInitialize[]", "OnUnityAdReady[video]", "OnUnityAdReady[rewardedVideo]",
                "OnUnityAdReady[video]", "OnUnityAdReady[rewardedVideo]"), screen.events);
    }

    @Test
    public void badGameIdRaisesOnlyOnUnityAdError() {
        // A non-numeric id fails before any ready event.
        screen.unityAds.Initialize("game");
        assertEquals(List.of("OnUnityAdError[Invalid game id: 'game']"), screen.events);
    }

    @Test
    public void isAdReadyOnlyForAReadyPlacement() {
        initialize(false);
        assertTrue(screen.unityAds.IsAdReady("video"));
        // Only the placements reported ready count as ready.
        assertFalse(screen.unityAds.IsAdReady("unknown"));
    }

    @Test
    public void interstitialInTestModeSkipped() {
        initialize(true);
        // BUTTON_NEGATIVE is Skip, so the ad finishes as skipped.
        screen.unityAds.ShowInterstitial("video");
        AlertDialog ad = endAd(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Test ad: video", shadowOf(ad).getMessage().toString());
        assertEquals(List.of("OnUnityAdStarted[video]", "OnUnityAdFinished[video]", "OnUnityAdSkipped[video]"),
                screen.events);
    }

    @Test
    public void rewardedWatchedToTheEnd() {
        initialize(false);
        screen.unityAds.ShowRewarded("rewardedVideo");
        // BUTTON_POSITIVE is Close, which counts as watched to the end, so the reward follows the
        // finish.
        AlertDialog ad = endAd(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Ad: rewardedVideo", shadowOf(ad).getMessage().toString());
        assertEquals(List.of("OnUnityAdStarted[rewardedVideo]", "OnUnityAdFinished[rewardedVideo]",
                "OnUnityAdRewarded[rewardedVideo]"), screen.events);
    }

    @Test
    public void placementNotReadyRaisesErrorThenVideoError() {
        initialize(false);
        // No dialog opens: all three events arrive before ShowRewarded returns.
        screen.unityAds.ShowRewarded("unknown");
        assertEquals(List.of("OnUnityAdError[Placement not ready: 'unknown']", "OnUnityAdFinished[unknown]",
                "OnUnityVideoAdError[unknown]"), screen.events);
    }

    @Test
    public void bannerStandsOnceInTheArrangementAndRaisesItsEvents() {
        initialize(true);
        ViewGroup row = (ViewGroup) screen.arrangement.getView();
        // Loaded comes first, then show, which is raised once the banner view is attached to the
        // window through the row.
        screen.unityAds.LoadAdBanner(screen.arrangement, "banner");
        assertEquals(List.of("OnBannerAdLoaded[]", "OnBannerAdShow[]"), screen.events);
        // A second load into the same row must not add the banner again.
        screen.unityAds.LoadAdBanner(screen.arrangement, "banner");
        assertEquals(1, row.getChildCount());
        TextView banner = (TextView) row.getChildAt(0);
        assertEquals("Test banner: banner", banner.getText().toString());

        screen.events.clear();
        // A click raises the click event, and detaching the row raises hide. Unload is called on
        // the component's listener directly.
        banner.performClick();
        ((ViewGroup) row.getParent()).removeView(row);
        screen.unityAds.myBannerListener.onUnityBannerUnloaded("banner");
        assertEquals(List.of("OnBannerAdClicked[]", "OnBannerAdHide[]", "OnBannerAdUnLoaded[]"), screen.events);

        // Loading into another arrangement moves the same banner view out of the first row.
        HVArrangement other = new HVArrangement(screen);
        screen.unityAds.LoadAdBanner(other, "banner");
        assertEquals(0, row.getChildCount());
        assertEquals(banner, ((ViewGroup) other.getView()).getChildAt(0));
    }

    @Test
    public void bannerWithEmptyPlacementRaisesOnBannerAdError() {
        initialize(false);
        screen.unityAds.LoadAdBanner(screen.arrangement, "");
        assertEquals(List.of("OnBannerAdError[Banner placement id is empty]"), screen.events);
    }
}

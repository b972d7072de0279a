/*
 * Wraps the Unity Ads SDK as a non-visible App Inventor extension, so blocks can start the SDK,
 * place banner ads inside an arrangement, show full-screen placements and react to ad callbacks.
 * Initialize must run first: it registers the banner listener and starts the SDK with the ads
 * listener and the current test flag. LoadAdBanner stores a target arrangement, which the banner
 * listener reads later when the SDK delivers a banner view. Two inner listener classes turn each
 * SDK callback into one or more dispatched events, and the shared initializePending flag lets the
 * initialize event fire only once.
 */
package com.evlavo.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesActivities;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.annotations.androidmanifest.ActivityElement;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

/**
 * The annotations bundle the SDK jar, declare the network permissions and list four SDK ad
 * activities for the app manifest, so that UnityAds.show can open its full-screen screens.
 */
@DesignerComponent(
        version = 1,
        description = "This extension was created with love by <a href='https://community.example/u/author_one/summary' target='_blank'>Author One</a> and Assisted by <a href='https://community.example/u/author_two/summary' target='_blank'>Author Two</a>",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "https://img.icons8.com/ios-filled/16/000000/unity.png")
@UsesLibraries(libraries = "unity-ads-3.6.0.jar")
@SimpleObject(external = true)
@UsesPermissions(permissionNames = "android.permission.INTERNET,android.permission.ACCESS_NETWORK_STATE")
@UsesActivities(activities = {

        @ActivityElement(name = "com.unity3d.services.ads.adunit.AdUnitActivity",
                configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen",
                hardwareAccelerated = "true",
                theme = "@android:style/Theme.NoTitleBar.Fullscreen"),

        @ActivityElement(name = "com.unity3d.services.ads.adunit.AdUnitTransparentActivity",
                configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen",
                hardwareAccelerated = "true",
                theme = "@android:style/Theme.Translucent.NoTitleBar.Fullscreen"),

        @ActivityElement(name = "com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity",
                configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen",
                hardwareAccelerated = "true",
                theme = "@android:style/Theme.Translucent.NoTitleBar.Fullscreen"),

        @ActivityElement(name = "com.unity3d.services.ads.adunit.AdUnitSoftwareActivity",
                configChanges = "fontScale|keyboard|keyboardHidden|locale|mnc|mcc|navigation|orientation|screenLayout|screenSize|smallestScreenSize|uiMode|touchscreen",
                hardwareAccelerated = "true",
                theme = "@android:style/Theme.NoTitleBar.Fullscreen")
})
public class UnityAdsUtils extends AndroidNonvisibleComponent implements Component {
    private final Activity activity;
    // Starts at 1 and is set to 0 by the first ready callback. Initialize never resets it, so a
    // second Initialize call on the same instance will not raise OnInitialize again.
    public int initializePending = 1;



    // Both listeners are created once per component and handed to the SDK in Initialize, so every
    // callback arrives at this instance.
    final UnityAdsListener myAdsListener= new UnityAdsListener();

    final IUnityBannerListener myBannerListener = new UnityBannerListener();
    // Read only inside Initialize, so changing it after that call does not alter the test flag
    // already passed to the SDK.
    private boolean testMode = false;
    ViewGroup viewGroup;
    // Null until LoadAdBanner runs; onUnityBannerLoaded dereferences it, so a banner load must go
    // through LoadAdBanner.
    HVArrangement bannerArrangement;
    private View view;
    private ComponentContainer container;
    private Context context;

  public UnityAdsUtils(ComponentContainer container) {
      super(container.$form());
      this.container = container;
      this.context = container.$context();
      activity = container.$context();
  }

    @SimpleProperty(
            category = PropertyCategory.BEHAVIOR,
            description = "")
    public boolean TestMode() {
        return testMode;
    }

    @DesignerProperty(defaultValue = "false", editorType = "boolean")
    @SimpleProperty
    public void TestMode(boolean _testMode) {
      testMode = _testMode;
    }




    @SimpleFunction(description = "")
    public void Initialize(String gameId){
        // Banner callbacks, including placing the view, only reach this component once this
        // listener is registered, so LoadAdBanner should follow Initialize.
        UnityBanners.setBannerListener(myBannerListener);
        // This call does not report completion directly. OnInitialize is raised later, from the
        // first onUnityAdsReady callback.
        UnityAds.initialize(activity, gameId, myAdsListener, testMode);


    }


    @SimpleFunction(description = "")
    public void LoadAdBanner(HVArrangement horizontalArrangement,final String placementId){
        // The banner arrives asynchronously. If this is called again before the load callback, the
        // newer arrangement replaces the stored one and receives the view.
        bannerArrangement = horizontalArrangement;
        UnityBanners.loadBanner(activity,placementId);

    }


    @SimpleFunction(description = "")
    public void ShowInterstitial(String placementId){

        // ShowInterstitial and ShowRewarded make the same call, so the placement's own settings
        // decide the ad type. The result comes back through onUnityAdsFinish.
        UnityAds.show(activity,placementId);

    }

    @SimpleFunction(description = "")
    public void ShowRewarded(String placementId){

        // A reward is only signalled when the SDK finishes with COMPLETED, which raises
        // OnUnityAdRewarded.
        UnityAds.show(activity,placementId);
    }





    @SimpleFunction(description = "")
    public boolean IsAdReady(String placementId) {
        // Passes the SDK's readiness for this placement straight through.
        if (UnityAds.isReady(placementId)) {
            return true;
        } else {
            return false;
        }
    }


    //Banner ad Events


    private class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {

            // Dispatched before the view is attached, so handlers for this event run while the
            // banner is not yet inside the arrangement.
            OnBannerAdLoaded();
            // The arrangement's view is used as a ViewGroup so the banner can be added as a child.
            ViewGroup arrangementView = (ViewGroup) bannerArrangement.getView();
            // addView throws if the child already has a parent. Removing it from that parent first
            // lets the reused banner view be added again, into the same or another arrangement.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Appended after any children the arrangement already holds.
            arrangementView.addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {

            OnBannerAdUnLoaded();

        }

        @Override
        public void onUnityBannerShow(String placementId) {

            OnBannerAdShow();

        }

        @Override
        public void onUnityBannerClick(String placementId) {

            OnBannerAdClicked();

        }

        @Override
        public void onUnityBannerHide(String placementId) {

            OnBannerAdHide();

        }

        @Override
        public void onUnityBannerError(String message) {

            OnBannerAdError(message);

        }
    }

    // Each event method only forwards its name and arguments to EventDispatcher. The name string
    // must match the method name for the block handler to fire.
    @SimpleEvent(description = "")
    public void OnBannerAdLoaded() {


        EventDispatcher.dispatchEvent(this, "OnBannerAdLoaded");

    }

    @SimpleEvent(description = "")
    public void OnBannerAdUnLoaded() {


        EventDispatcher.dispatchEvent(this, "OnBannerAdUnLoaded");

    }

    @SimpleEvent(description = "")
    public void OnBannerAdShow() {


        EventDispatcher.dispatchEvent(this, "OnBannerAdShow");

    }

    @SimpleEvent(description = "")
    public void OnBannerAdClicked() {


        EventDispatcher.dispatchEvent(this, "OnBannerAdClicked");

    }

    @SimpleEvent(description = "")
    public void OnBannerAdError(String message) {


        EventDispatcher.dispatchEvent(this, "OnBannerAdError",message);

    }

    @SimpleEvent(description = "")
    public void OnBannerAdHide() {


        EventDispatcher.dispatchEvent(this, "OnBannerAdHide");

    }






    //interstitial and rewarded ad Event

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // The first ready callback signals that initialization has completed
            if(initializePending == 1){
                initializePending = 0;
                OnInitialize();
            }

            OnUnityAdReady(placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            OnUnityAdStarted(placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId,UnityAds.FinishState result) {
            // Raised for every finish state, before the state-specific event. For example, a
            // skipped video raises OnUnityAdFinished and then OnUnityAdSkipped, but no reward.
            OnUnityAdFinished(placementId);

            // Compares against the SDK's FinishState values. A state other than these three raises
            // only OnUnityAdFinished.
            if (result.equals(UnityAds.FinishState.COMPLETED)) {
                OnUnityAdRewarded(placementId);
            } else if (result.equals(UnityAds.FinishState.SKIPPED)) {
                OnUnityAdSkipped(placementId);
            } else if (result.equals(UnityAds.FinishState.ERROR)){
                // A playback error at finish reports the placement id, not a message, unlike
                // OnUnityAdError.
                OnUnityVideoAdError(placementId);
            }

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            // The error category is dropped, so handlers receive only the SDK's message text.
            OnUnityAdError(message);

        }
    }






    // Raised at most once per component instance, from the first ready callback after Initialize.
    @SimpleEvent(description = "")
    public void OnInitialize() {


        EventDispatcher.dispatchEvent(this, "OnInitialize");

    }

    @SimpleEvent(description = "")
    public void OnUnityAdReady(String placementId) {


        // Raised for every ready callback, including the first one, which also triggers
        // OnInitialize.
        EventDispatcher.dispatchEvent(this, "OnUnityAdReady", placementId);

    }

    @SimpleEvent(description = "")
    public void OnUnityAdStarted(String placementId) {


        EventDispatcher.dispatchEvent(this, "OnUnityAdStarted", placementId);

    }

    @SimpleEvent(description = "")
    public void OnUnityAdFinished(String placementId) {


        EventDispatcher.dispatchEvent(this, "OnUnityAdFinished", placementId);

    }

    @SimpleEvent(description = "")
    public void OnUnityAdRewarded(String placementId) {


        // Signals a COMPLETED finish state for a placement.
        EventDispatcher.dispatchEvent(this, "OnUnityAdRewarded", placementId);

    }

    @SimpleEvent(description = "")
    public void OnUnityAdSkipped(String placementId) {


        EventDispatcher.dispatchEvent(this, "OnUnityAdSkipped", placementId);

    }

    @SimpleEvent(description = "")
    public void OnUnityVideoAdError(String placementId){


        // Carries the placement id of the ad whose playback ended in an error.
        EventDispatcher.dispatchEvent(this,"OnUnityVideoAdError", placementId);
    }




    // Carries SDK-level errors reported through onUnityAdsError rather than through a finished
    // placement.
    @SimpleEvent(description = "")
    public void OnUnityAdError(String message) {

        EventDispatcher.dispatchEvent(this, "OnUnityAdError",message);

    }



}

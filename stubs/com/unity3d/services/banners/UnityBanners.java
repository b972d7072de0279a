// Stand-in for the Unity Ads 3.6 SDK, with no network: only what UnityAdsUtils uses.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One plain text banner per activity, handed again on each load there. It reports show when
 * attached to a window, hide when detached and click when clicked.
 */
public final class UnityBanners {
    private static final Map<Activity, TextView> banners = new WeakHashMap<>();
    private static IUnityBannerListener listener;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    /**
     * The real SDK fetches a banner view over the network and reports it loaded later. This one
     * calls onUnityBannerLoaded synchronously with a reused TextView.
     */
    public static void loadBanner(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        Boolean testMode = UnityAds.testMode();
        if (testMode == null || placementId.isEmpty()) {
            listener.onUnityBannerError(testMode == null ? "Unity Ads is not initialized"
                    : "Banner placement id is empty");
            return;
        }
        TextView banner = banners.computeIfAbsent(activity, UnityBanners::newBanner);
        banner.setTag(placementId);
        banner.setText((testMode ? "Test banner" : "Banner") + ": " + placementId);
        listener.onUnityBannerLoaded(placementId, banner);
    }

    private static TextView newBanner(Activity activity) {
        TextView banner = new TextView(activity);
        banner.setBackgroundColor(Color.rgb(0, 90, 160));
        banner.setTextColor(Color.WHITE);
        banner.setPadding(16, 16, 16, 16);
        banner.setOnClickListener(view -> listener.onUnityBannerClick((String) view.getTag()));
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                listener.onUnityBannerShow((String) view.getTag());
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                listener.onUnityBannerHide((String) view.getTag());
            }
        });
        return banner;
    }
}

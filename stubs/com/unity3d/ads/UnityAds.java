// Stand-in for the Unity Ads 3.6 SDK, with no network: only what UnityAdsUtils uses.
package com.unity3d.ads;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/**
 * Serves a new game's two default placements, each with a ready ad once the game id is accepted.
 * An ad shows as a dialog that the person closes (watched to the end) or skips. The state lasts
 * as long as the process.
 */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final List<String> PLACEMENTS = List.of("video", "rewardedVideo");
    private static IUnityAdsListener listener;
    private static Boolean testMode;

    /**
     * The real SDK initializes over the network and reports through the listener later. This one
     * reports the error, or each ready placement, synchronously before returning.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
                                  boolean testMode) {
        if (!gameId.matches("[0-9]+")) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Invalid game id: '" + gameId + "'");
            return;
        }
        UnityAds.listener = listener;
        UnityAds.testMode = testMode;
        for (String placementId : PLACEMENTS) {
            listener.onUnityAdsReady(placementId);
        }
    }

    /** The test mode of the last successful initialize, null before one; UnityBanners reads it. */
    public static Boolean testMode() {
        return testMode;
    }

    public static boolean isReady(String placementId) {
        return testMode != null && PLACEMENTS.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener shown = listener;
        if (shown == null) {
            return;
        }
        if (!isReady(placementId)) {
            shown.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: '" + placementId + "'");
            shown.onUnityAdsFinish(placementId, FinishState.ERROR);
            return;
        }
        shown.onUnityAdsStart(placementId);
        // The real SDK shows ads in its own full-screen activity, not in a dialog.
        new AlertDialog.Builder(activity)
                .setMessage((testMode ? "Test ad" : "Ad") + ": " + placementId)
                .setPositiveButton("Close", (dialog, which) -> shown.onUnityAdsFinish(placementId, FinishState.COMPLETED))
                .setNegativeButton("Skip", (dialog, which) -> shown.onUnityAdsFinish(placementId, FinishState.SKIPPED))
                .setCancelable(false)
                .show();
    }
}

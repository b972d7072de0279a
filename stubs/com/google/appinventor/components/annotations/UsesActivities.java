// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.annotations.androidmanifest.ActivityElement;

public @interface UsesActivities {
    ActivityElement[] activities();
}

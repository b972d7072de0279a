// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.annotations;

public @interface UsesLibraries {
    String libraries();
}

// Stand-in for App Inventor, the host that loads the extension: only what UnityAdsUtils uses.
package com.google.appinventor.components.annotations;

public @interface UsesLibraries {
    String libraries();
}

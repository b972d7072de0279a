// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

public @interface DesignerComponent {
    int version();

    String description();

    ComponentCategory category();

    boolean nonVisible();

    String iconName();
}

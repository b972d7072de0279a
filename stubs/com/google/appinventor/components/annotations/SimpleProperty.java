// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {
    PropertyCategory category() default PropertyCategory.BEHAVIOR;

    String description() default "";
}

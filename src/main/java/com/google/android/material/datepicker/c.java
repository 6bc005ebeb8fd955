package com.google.android.material.datepicker;

/**
 * The app's ad settings: f is the IronSource app key, g the Unity game id, keyPrefix the prefix of
 * the document's keys and startAppId the StartApp app id.
 */
public final class c {

    public final Object f = "ironsource-app-key";
    public final Object g = "unity-game-id";
    public final Object keyPrefix = "French";
    public final Object startAppId = "startapp-app-id";
}

package com.renroro.frenchft;

/**
 * The app's ad settings: the IronSource app key, the Unity game id, the prefix of the document's
 * keys and the StartApp app id.
 */
public final class AdSettings {

    public final Object ironSourceAppKey = "ironsource-app-key";
    public final Object unityGameId = "unity-game-id";
    public final Object keyPrefix = "French";
    public final Object startAppId = "startapp-app-id";
}

package com.renroro.frenchft;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.RemoteConfig;

/**
 * One callback object; kind picks the body. Kind 16 starts the player's ads once the document is
 * had: Unity's interstitial when "French_provider1" is "unity", IronSource's otherwise.
 */
public final class PlayerAdsStarter implements OnCompleteListener {

    public final int kind;
    public final Object target;

    public PlayerAdsStarter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        load activity = (load) this.target;
        // A failed config task starts no ads.
        if (task.isSuccessful()) {
            RemoteConfig remoteConfig = (RemoteConfig) task.getResult();
            if ("unity".equals(remoteConfig.getString("French_provider1"))) {
                activity.initUnityAds();
            } else {
                activity.initIronSourceInterstitial();
            }
        }
    }
}

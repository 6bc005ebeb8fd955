package com.applovin.exoplayer2.e.b;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renroro.frenchft.load;

import config.RemoteConfig;

/**
 * One callback object; c_3 picks the body. Kind 16 starts the player's ads once the document is
 * had: Unity's interstitial when "French_provider1" is "unity", IronSource's otherwise.
 */
public final class c implements OnCompleteListener {

    public final int c_3;
    public final Object d;

    public c(Object target, int kind) {
        this.c_3 = kind;
        this.d = target;
    }

    @Override
    public void onComplete(Task task) {
        load activity = (load) this.d;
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

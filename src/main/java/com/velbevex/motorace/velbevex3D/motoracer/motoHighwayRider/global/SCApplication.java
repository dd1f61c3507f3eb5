/*
 * Application subclass that starts a tracking SDK when the process is created and exposes two
 * fixed values to other code.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRider.global;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.R;
import com.imosys.imotracking.ImoTrackingSdk;

public class SCApplication extends Application {

    private static final String TAG = SCApplication.class.getSimpleName();
    private static final String SHARE_FILE = "share.jpg";
    private static final int CURRENT_MODE_INDEX = 0;

    public static final String[] MODE_TITLES = new String[]{
            "RacingMoto"
    };

    /**
     * Ignores the context and returns the fixed name share.jpg.
     */
    public static final String getShareFile(Context pContext) {
        return SHARE_FILE;
    }


    /**
     * Always 0, the index of the only entry in MODE_TITLES.
     */
    public static final int getCurrentModeIndex() {
        return CURRENT_MODE_INDEX;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImoTrackingSdk.initApplication(this, 52, R.id.normal);

    }
}

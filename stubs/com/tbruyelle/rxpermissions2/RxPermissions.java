// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions 0.x, served only from
// JitPack). Only the members the app calls. The real library asks the user through a headless
// fragment; this one answers from Android's own permission check (granted = true), so a
// permission the device (or Robolectric's ShadowApplication.grantPermissions) has granted passes.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Boolean: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}

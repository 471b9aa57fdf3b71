// Stand-in for the RxPermissions XDroidMvp's XActivity/XFragment hand out: asks Android for permissions.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static int nextRequestCode = 0x4d00;
    private final Activity activity;
    private final boolean canAsk;
    private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();

    /** canAsk: the activity passes request results back through onRequestPermissionsResult. */
    RxPermissions(Activity activity, boolean canAsk) {
        this.activity = activity;
        this.canAsk = canAsk;
    }

    /** Emits one value: true when every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        if (!canAsk || activity == null || activity.isFinishing()) {
            return Observable.just(false);
        }
        // This stub asks as soon as request is called, and can only ask when the activity forwards
        // the answers (canAsk). RxPermissions waits until the Observable is subscribed and asks
        // through a fragment it adds itself, so it needs no forwarding.
        int requestCode = nextRequestCode++ & 0xffff;
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        pending.put(requestCode, subject);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return subject;
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        AsyncSubject<Boolean> subject = pending.get(requestCode);
        if (subject == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        subject.onNext(granted);
        subject.onComplete();
    }

    private boolean allGranted(String... permissions) {
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

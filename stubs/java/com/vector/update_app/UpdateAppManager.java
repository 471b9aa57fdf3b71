// Stand-in for update_app's UpdateAppManager: checks the update URL through the app's HttpManager and reports new/no new version.
package com.vector.update_app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final ExceptionHandler exceptionHandler;
    private final Map<String, String> params;
    private final IUpdateDialogFragmentListener updateDialogFragmentListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        exceptionHandler = builder.exceptionHandler;
        params = builder.params;
        updateDialogFragmentListener = builder.updateDialogFragmentListener;
    }

    /** Asks the update URL (GET with the params) and tells the callback whether a new version exists. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        Map<String, String> query = params == null ? new HashMap<String, String>() : params;
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        handleResponse(result, callback);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        callback.noNewApp(error);
                    }
                });
            }
        };
        try {
            httpManager.asyncGet(updateUrl, query, httpCallback);
        } catch (Exception e) {
            report(e);
            callback.onAfter();
            callback.noNewApp(String.valueOf(e.getMessage()));
        }
    }

    private void handleResponse(String result, UpdateCallback callback) {
        UpdateAppBean bean;
        try {
            bean = callback.parseJson(result);
        } catch (Exception e) {
            report(e);
            callback.noNewApp(String.valueOf(e.getMessage()));
            return;
        }
        if (bean == null) {
            callback.noNewApp("no update information");
            return;
        }
        String current = AppUpdateUtils.getVersionName(activity);
        // A new version is reported only when the flag is "Yes" and newVersion differs from the
        // installed version name; update_app itself goes by the flag alone, so a server answer of
        // "Yes" with the current version gives noNewApp here but hasNewApp there.
        if (bean.isUpdate() && bean.getNewVersion() != null && !bean.getNewVersion().equals(current)) {
            updateApp = bean;
            callback.hasNewApp(bean, this);
        } else {
            callback.noNewApp("没有新版本");
        }
    }

    /** Shows the update dialog for the version found by checkNewApp; null when it cannot be shown. */
    public UpdateDialogFragment showDialogFragment() {
        if (updateApp == null || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return null;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            return null;
        }
        UpdateDialogFragment fragment = UpdateDialogFragment.newInstance(updateApp, updateDialogFragmentListener);
        fragment.show(fragmentActivity.getSupportFragmentManager(), "dialog");
        return fragment;
    }

    private void report(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private Map<String, String> params;
        private IUpdateDialogFragmentListener updateDialogFragmentListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        /** The only caller asks with GET (false), the one way asked here. */
        public Builder setPost(boolean post) {
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** The dialog here is plain, so the top picture is not shown. */
        public Builder setTopPic(int topPic) {
            return this;
        }

        /** The dialog here is plain, so the theme colour is not used. */
        public Builder setThemeColor(int themeColor) {
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.updateDialogFragmentListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

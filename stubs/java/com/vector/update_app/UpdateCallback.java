// Stand-in for update_app's UpdateCallback: parses the server's answer and hears whether there is a new version.
package com.vector.update_app;

public class UpdateCallback {
    protected UpdateAppBean parseJson(String json) {
        // Unlike update_app, which reads the fields from the JSON, this ignores the answer; the
        // empty bean's isUpdate() is false.
        return new UpdateAppBean();
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    public void noNewApp(String error) {
    }

    public void onBefore() {
    }

    public void onAfter() {
    }
}

// Stand-in for update_app's ExceptionHandler: told of exceptions during the update check.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}

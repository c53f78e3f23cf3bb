// Stand-in for update_app (com.vector.update_app), written for this project from its callers.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}

/*
 * Forwards lifecycle events from a LifecycleOwner to a MainApp, so that only an ON_START event
 * reaches MainApp.onMoveToForeground. Calls dispatched with onAny set return at once, and every
 * other event does nothing.
 */
package com.app.slideshow.application;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MainApp_LifecycleAdapter implements GeneratedAdapter {

    public final MainApp mReceiver;

    public MainApp_LifecycleAdapter(MainApp
                                         receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner,
                               Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call is always made; otherwise the logger decides whether this
            // named method runs, so it can stop a repeated call.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
    }
}

package com.wonderkiln.camerakit;

/**
 * Stand-in for CameraKit's callback of a capture: it gets the captured video.
 */
public interface CameraKitEventCallback<T> {

    void callback(T event);
}

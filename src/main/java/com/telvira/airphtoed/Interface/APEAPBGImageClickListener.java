/*
 * Callbacks for picking a background: an image string, the camera, or the gallery.
 */
package com.telvira.airphtoed.Interface;

public interface APEAPBGImageClickListener
{
    void onBgClickListener(String img);

    void cameraclick();

    void galleryclick();
}

/*
 * Single callback that hands the selected image string to a listener.
 */
package com.telvira.airphtoed.Interface;

public interface APEAPBGimage_Fragment_Listener
{
    void onImageSelect(String img);
}

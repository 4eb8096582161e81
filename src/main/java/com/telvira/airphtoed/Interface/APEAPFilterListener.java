/*
 * Single callback that hands the chosen photoeditor PhotoFilter to a listener.
 */
package com.telvira.airphtoed.Interface;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface APEAPFilterListener
{
    void onFilterSelected(PhotoFilter photoFilter);
}

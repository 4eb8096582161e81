/*
 * Callbacks for a filter panel: a chosen filter and whether it came from a group, brightness,
 * saturation, contrast, edit start and end, and closing.
 */
package com.telvira.airphtoed.Interface;

import com.zomato.photofilters.imageprocessors.Filter;

public interface APEAPBGFilterListener
{
    void onFilterSelected(Filter filter, boolean isFromGroup);

    void onBrightnessChanged(int brightness);

    void onSaturationChanged(float saturation);

    void onContrastChanged(float contrast);

    void onEditStarted();

    void onEditCompleted();

    void onClosefragmentcall();
}

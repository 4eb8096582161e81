/*
 * Callbacks for a poster click and a "more" selection, each passing a string.
 */
package com.telvira.airphtoed.Interface;

public interface APEAPPosterClickListener {

    void onPosterClick(String img);
    void onMoreSelect(String moredata);
}

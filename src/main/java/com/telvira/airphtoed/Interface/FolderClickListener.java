package com.telvira.airphtoed.Interface;

/**
 * Receives clicks on folder items, identified by their position.
 */
public interface FolderClickListener {
    /**
     * Listener when a particular folder has been clicked, this will be the position
     * of the item
     *
     * @param position clicked item position
     */
    void onFolderClick(int position);
}

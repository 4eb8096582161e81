/*
 * Callback contract through which a listener receives the category string the user has selected.
 */
package com.telvira.airphtoed.Interface;

public interface APEAPQuotesinterface
{
    void categaryselected(String category);
}

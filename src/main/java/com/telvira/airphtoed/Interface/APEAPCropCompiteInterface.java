/*
 * Single callback that reports whether a crop finished, as a Boolean.
 */
package com.telvira.airphtoed.Interface;

public  interface APEAPCropCompiteInterface
{
    void oncropdone(Boolean complite);
}

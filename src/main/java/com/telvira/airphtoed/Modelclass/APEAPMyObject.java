/*
 * Pairs a compact timestamp string with a file path and an optional month label, and orders
 * instances by parsing that timestamp with the pattern yyyyMMddHHmmss.
 */
package com.telvira.airphtoed.Modelclass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class APEAPMyObject implements  Comparable<APEAPMyObject>  {

private String dateTime;
private String month;
private String filepaths;

public APEAPMyObject(String dateTime, String filepaths) {
        this.dateTime = dateTime;
        this.filepaths = filepaths;
        }

public String getMonth() {
        return month;
}

public void setMonth(String month)
{
    this.month = month;
}

public String getFilepath() {
        return filepaths;
        }

public void setFilepath(String filepaths) {
        this.filepaths = filepaths;
        }

/**
 * Parses again on every call. A string that doesn't match the pattern, e.g. "2020-01-01", makes
 * parse throw; the trace is printed and null is returned.
 */
public Date getDateTime() {
    Date dateTime_long = null;

    DateFormat shortDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
        dateTime_long = shortDateFormat.parse(dateTime);
    } catch (ParseException e) {
        e.printStackTrace();
    }

    return dateTime_long;
}

/**
 * Sorts in ascending time order. Both timestamps must parse, since a null Date on either side
 * makes this comparison throw NullPointerException.
 */
@Override
public int compareTo(APEAPMyObject o) {

    //ascending order
    return this.getDateTime().compareTo(o.getDateTime());
}
}

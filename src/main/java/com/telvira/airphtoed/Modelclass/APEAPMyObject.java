/*
 * Pairs a timestamp string with a file path and orders instances by that timestamp. The timestamp
 * is parsed on each access with the pattern yyyyMMddHHmmss.
 */
package com.telvira.airphtoed.Modelclass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class APEAPMyObject implements  Comparable<APEAPMyObject>  {

private String dateTime;
private String month;
private String filepath;

public APEAPMyObject(String dateTime, String filepath) {
        this.dateTime = dateTime;
        this.filepath = filepath;
        }

public String getMonth() {
        return month;
}

public void setMonth(String month)
{
    this.month = month;
}

public String getFilepath() {
        return filepath;
        }

public void setFilepath(String filepath) {
        this.filepath = filepath;
        }

/**
 * Parses the stored string anew on every call. It returns null, after printing the stack trace,
 * when the text does not match the pattern.
 */
public Date getDateTime() {
    Date parsedDateTime = null;

    DateFormat shortDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
        parsedDateTime = shortDateFormat.parse(dateTime);
    } catch (ParseException e) {
        e.printStackTrace();
    }

    return parsedDateTime;
}

/**
 * Sorts ascending by parsed time. Every timestamp must parse, since a null Date here raises
 * NullPointerException.
 */
@Override
public int compareTo(APEAPMyObject o) {

    //ascending order
    return this.getDateTime().compareTo(o.getDateTime());
}
}

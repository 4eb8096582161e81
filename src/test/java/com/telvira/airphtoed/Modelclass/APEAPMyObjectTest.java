/*
 * Checks that APEAPMyObject sorts by timestamp, oldest first, with each path kept with its
 * timestamp, and that a timestamp which does not parse gives a null date.
 */
package com.telvira.airphtoed.Modelclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class APEAPMyObjectTest {

    @Test
    public void sortsOldestFirstKeepingEachPathWithItsTimestamp() {
        // The input order is b, a, c, so sorting has to move a.jpg, whose timestamp is the only
        // one in 2023, to the front.
        List<APEAPMyObject> files = new ArrayList<>(Arrays.asList(
                new APEAPMyObject("20240102080000", "/b.jpg"),
                new APEAPMyObject("20231231235959", "/a.jpg"),
                new APEAPMyObject("20240102080001", "/c.jpg")));

        Collections.sort(files);

        List<String> paths = new ArrayList<>();
        for (APEAPMyObject file : files) {
            paths.add(file.getFilepath());
        }
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg"), paths);
    }

    @Test
    public void timestampThatDoesNotParseGivesNull() {
        // The date is expected to be null, not an exception.
        assertNull(new APEAPMyObject("not a date", "/x.jpg").getDateTime());
    }
}

/*
 * Checks the fun array helpers. The forms that take a count look only at that many leading
 * entries, ties report the first index, the one-argument forms scan the whole array, and sum adds
 * every entry.
 */
package Syvorix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class funTest {
    @Test
    public void scansOnlyTheFirstMmEntriesAndTiesKeepTheFirstIndex() {
        // With a count of 4, the 9 and -5 are ignored. The max is 3, and index 0 wins the tie with
        // index 2.
        int[] ints = {3, 1, 3, 1, 9, -5};
        assertEquals(3, fun.max(ints, 4));
        assertEquals(1, fun.min(ints, 4));
        assertEquals(0, fun.maxindex(ints, 4));
        assertEquals(1, fun.minindex(ints, 4));
        double[] doubles = {2.5, 0.5, 2.5, 0.5, 7, -1};
        assertEquals(0.5, fun.min(doubles, 4), 0);
        assertEquals(1, fun.minindex(doubles, 4));
        assertEquals(2.5, fun.max(new Double[] {2.5, 0.5, 7.0}, 2), 0);
        assertEquals(0.5, fun.min(new Double[] {2.5, 0.5, -1.0}, 2), 0);
        // Without a count, 7 at index 4 is found.
        assertEquals(4, fun.maxindex(doubles));
        assertEquals(7, fun.max(doubles), 0);
    }

    @Test
    public void sumsEveryEntry() {
        assertEquals(9, fun.sum(new int[] {4, -1, 6}));
        assertEquals(9.5, fun.sum(new double[] {4, -1, 6.5}), 0);
        assertEquals(9.5, fun.sum(new Double[] {4.0, -1.0, 6.5}), 0);
    }
}

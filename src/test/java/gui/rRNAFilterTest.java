/*
 * Runs the whole filter on small files and checks which reads land in the _rRNA, _non-rRNA and
 * _non_filtered outputs. It also checks that an unreadable k-mer table makes filter throw
 * UncheckedIOException.
 */
package gui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class rRNAFilterTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Pairs each header with the next line and collects the pairs in a set, so output order does
     * not matter. Each read is assumed to take exactly two lines.
     */
    private static Set<String> reads(String file) throws Exception {
        List<String> lines = Files.readAllLines(new File(file).toPath());
        Set<String> reads = new HashSet<>();
        for (int i = 0; i < lines.size(); i += 2) reads.add(lines.get(i) + "\n" + lines.get(i + 1));
        return reads;
    }

    @Test
    public void sortsReadsByTheMeanCountOfTheirKmers() throws Exception {
        File reads = dir.newFile("reads.fa");
        // high has four 5-mers at 100 each, well above the threshold 4, and goes to _rRNA. TTTTTT
        // has no 5-mer in the table itself, yet is expected in _rRNA next to the AAAAA entry.
        // CCCCCC has no table 5-mers and GAGAGA only counts of 1; both go to _non-rRNA. CATCAT,
        // with CATCA at 5, is expected in _non_filtered.
        Files.writeString(reads.toPath(), ">high\nACGTTGCA\n>revcomp\nTTTTTT\n>none\nCCCCCC\n"
                + ">ones\nGAGAGA\n>mid\nCATCAT\n");
        File counts = dir.newFile("counts.tsv");
        Files.writeString(counts.toPath(), "ACGTT\t100\nCGTTG\t100\nGTTGC\t100\nTTGCA\t100\n"
                + "AAAAA\t50\nGAGAG\t1\nAGAGA\t1\nCATCA\t5\n");
        rRNAFilter.filter(reads.getPath(), counts.getPath(), 5, 4);
        assertEquals(Set.of(">high\nACGTTGCA", ">revcomp\nTTTTTT"), reads(reads + "_rRNA"));
        assertEquals(Set.of(">none\nCCCCCC", ">ones\nGAGAGA"), reads(reads + "_non-rRNA"));
        assertEquals(Set.of(">mid\nCATCAT"), reads(reads + "_non_filtered"));
    }

    @Test(expected = UncheckedIOException.class)
    public void failsWhenTheKmerTableCannotBeRead() throws Exception {
        File reads = dir.newFile("reads.fa");
        Files.writeString(reads.toPath(), ">r\nACGTTGCA\n");
        // The reads file exists, so only the absent count table can cause the exception.
        rRNAFilter.filter(reads.getPath(), new File(dir.getRoot(), "missing.tsv").getPath(), 5, 4);
    }
}

/*
 * Writes a FASTA file to a temporary folder, runs separateFile with k-mer length 5, and checks the
 * _split_N files it writes beside the reads file.
 */
package Syvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import gui.rRNAFilter;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class separateFileTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * mercount must be set before run, because separateFile reads it. The returned path is the
     * base of the split file names.
     */
    private String split(String fasta) throws Exception {
        File reads = dir.newFile("reads.fa");
        Files.writeString(reads.toPath(), fasta);
        rRNAFilter.mercount = 5;
        new separateFile(reads.getPath()).run();
        return reads.getPath();
    }

    @Test
    public void joinsWrappedLinesKeepsOnlyUpperCaseACGTAndSkipsShortReads() throws Exception {
        // Three headers give eachF 0, so every kept read starts a new file from _split_1 and the
        // last read joins the current one.
        String reads = split(">r1\nACGTA\nCGTAC\n>r2 short\nACG\n>r3\nACNGTacgTTT\n");
        // The wrapped lines of r1 are joined. r2 has 3 bases, fewer than 5, so it is dropped. From
        // "ACNGTacgTTT", N and the lowercase acg are removed, leaving ACGTTTT.
        assertEquals(">r1\nACGTACGTAC\n>r3\nACGTTTT\n",
                Files.readString(new File(reads + "_split_1").toPath()));
        assertFalse(new File(reads + "_split_0").exists());
        assertFalse(new File(reads + "_split_2").exists());
    }

    @Test
    public void spreadsOneHundredReadsOverFiveFiles() throws Exception {
        StringBuilder fasta = new StringBuilder();
        for (int i = 0; i < 100; i++) fasta.append(">r").append(i).append("\nACGTACGT\n");
        String reads = split(fasta.toString());
        // The 100 reads are expected to split as 24, 24, 24, 24 and 4. Each read takes a header
        // line and a sequence line, hence the doubled line counts.
        int[] readsPerFile = {24, 24, 24, 24, 4};
        for (int n = 0; n < 5; n++)
            assertEquals(2 * readsPerFile[n], Files.readAllLines(new File(reads + "_split_" + n).toPath()).size());
        assertFalse(new File(reads + "_split_5").exists());
    }
}

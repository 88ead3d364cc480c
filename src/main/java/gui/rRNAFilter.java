package gui;

/**
 * Holds the settings that the Syvorix workers read: the k-mer length and the reads FASTA file on
 * whose name the _split_N and output files are built.
 */
public class rRNAFilter {
    public static int mercount;
    public static String fileToBeProcessed;
}

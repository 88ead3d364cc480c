/*
 * Splits a FASTA file into parts named after it with _split_ and an index, keeping only reads long
 * enough for k-mer scanning. A first pass counts header lines to fix the part size. A second pass
 * joins each read's sequence lines and strips every character other than uppercase A, C, G and T.
 * It then appends each read of at least rRNAFilter.mercount bases to the current part as a name
 * line plus one sequence line.
 */
package Syvorix;

import gui.rRNAFilter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class separateFile implements Runnable {
    String fname;
    public separateFile(String fname){
        this.fname=fname;
    }

    @Override
    public void run() {
        try {
            String rname;
            BufferedReader br = new BufferedReader(new FileReader(fname));
            String line;
            String eachreads;
            line = br.readLine();
            int readNum = 0;
            while (line != null) {
                if (line.startsWith(">"))
                    readNum++;
                line = br.readLine();
            }
            // eachF is a quarter of all headers, counting reads that are dropped later.
            int eachF = readNum / 4;
            br.close();
            br = new BufferedReader(new FileReader(fname));
            // The first line is taken as the read name without checking for '>'.
            line = br.readLine();
            rname = line + "\n";
            line = br.readLine();
            eachreads = "";
            int fileN = 0;readNum=0;
            while (line != null) {
                if (line.startsWith(">")) {
                    eachreads = eachreads.replaceAll("[^ACGT]", "");
                    if (eachreads.length() >= rRNAFilter.mercount) {
                        readNum++;
                        // readNum restarts at 1, so each part gets eachF-1 reads. Example: 12 kept
                        // reads give eachF 3, so reads go 2 per part to parts 0 to 5.
                        if (readNum >= eachF) {
                            fileN++;
                            readNum = 1;
                        }
                          try (FileWriter writer1 = new FileWriter(fname + "_split_" + fileN, true)
                        ) {
                            writer1.write(rname);
                            writer1.write(eachreads + "\n");
                        }
           
                    }
                    rname = line + "\n";
                    eachreads = "";
                } else {
                    eachreads += line;
                }
                line = br.readLine();
            }
            // The last read has no header after it, so it is written out here.
            eachreads = eachreads.replaceAll("[^ACGT]", "");
            if (eachreads.length() >= rRNAFilter.mercount) {
                try (FileWriter writer1 = new FileWriter(fname + "_split_" + fileN, true)
                ) {
                    writer1.write(rname);
                    writer1.write(eachreads + "\n");
                }
            }
            br.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(separateFile.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(separateFile.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}

/*
 * Loads a k-mer count table into memory and then classifies the split read files in parallel
 * against it. run reads lines of the form sequence, tab, count, and keeps each entry whose count
 * exceeds 1 under its 2-bit code. It hands that one map to an assignsub task for each existing
 * _split_0 to _split_9 file, on a pool of seven threads. It returns only after the pool has
 * terminated, and then drops its map.
 */
package Syvorix;

import gui.rRNAFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class getMedianVal3 implements Runnable {
    String fname;double []lambda;
    public getMedianVal3(String fname,double []lambda) {
        this.fname=fname;this.lambda=lambda;
    }

    @Override
    public void run() {
        try {
            try {
                HashMap<String, Byte> mapnt = new HashMap<>();
                mapnt.put("A", (byte) 0);
                mapnt.put("C", (byte) 1);
                mapnt.put("G", (byte) 2);
                mapnt.put("T", (byte) 3);
                BufferedReader br2 = new BufferedReader(new FileReader(fname));
                String line1;
                int count;
                HashMap<Long, Integer> medianall = new HashMap<>();
                line1 = br2.readLine();
                while (line1 != null) {
                    // A line without a tab, or with a non-numeric count, throws an unchecked
                    // exception that neither catch block here handles.
                    count = Integer.parseInt(line1.split("\t")[1]);
                    line1 = line1.split("\t")[0];
                    // Counts of 1 are left out; assignsub scores a missing k-mer as 1, so such
                    // k-mers give the same value either way.
                    if (count > 1) {
                        // 2-bit encoding of the k-mer used as map key
                        long kVal = 0;
                        // This is the same code as assignsub's forward value: A 0, C 1, G 2, T or
                        // U 3, so ACG becomes 6.
                        for (int k = 0; k < line1.length(); k++) {
                            kVal = kVal << 2;
                            switch (line1.charAt(k)) {
                                case 'C':
                                case 'c':
                                    kVal = kVal | 1;
                                    break;
                                case 'G':
                                case 'g':
                                    kVal = kVal | 2;
                                    break;
                                case 'T':
                                case 't':
                                case 'U':
                                case 'u':
                                    kVal = kVal | 3;
                                    break;
                            }
                        }
                        medianall.put(kVal, count);
                    }
                    line1 = br2.readLine();
                }
                br2.close();

                ExecutorService executor = Executors.newFixedThreadPool(7);
                // Only split indices 0 to 9 are checked; separateFile names its parts the same way
                // when given rRNAFilter.fileToBeProcessed.
                for (int k = 0; k < 10; k++) {
                    File f = new File(rRNAFilter.fileToBeProcessed + "_split_" + k);
                    if(f.exists())
                        executor.execute(new assignsub(rRNAFilter.fileToBeProcessed + "_split_" + k, medianall, lambda));
                }
                executor.shutdown();
                // awaitTermination blocks until every assignsub task finishes, so the map is not
                // cleared while the tasks still read it.
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
                while (true) {
                    if (executor.isTerminated()) {
                        break;
                    }
                    }
                medianall.clear();medianall=null;
                System.gc();
            } catch (IOException ie) {
                throw new UncheckedIOException(ie);
            }
        } catch (InterruptedException ex) {
            Logger.getLogger(getMedianVal3.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
 
}

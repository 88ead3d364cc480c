/*
 * Sorts the reads of one split file into three output files by the k-mer counts they contain. For
 * each read, run slides a window of length T over the sequence and packs each k-mer and its
 * reverse complement into 2-bit codes. It looks a count up in the shared map and averages the
 * counts. A mean of at most 1 goes to _non-rRNA, a mean above lambda[4] to _rRNA, and anything
 * else to _non_filtered.
 */
package Syvorix;

import gui.rRNAFilter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class assignsub implements Runnable {
    String fname;Map<Long,Integer> medianall;double []lambda;
    public assignsub(String fname,Map<Long,Integer> medianall,double []lambda){
        this.fname=fname;this.medianall=medianall;this.lambda=lambda;
    }
    @Override
    public void run() {
        try {
            String rname, kmer,line;
            int T=rRNAFilter.mercount;
            try (BufferedReader br =new BufferedReader(new FileReader(fname))) {
                // The input holds two lines per read, a name line and then a single sequence line,
                // as separateFile writes them; a missing final sequence line leaves line null and
                // ends the loop.
                rname=br.readLine(); line=br.readLine();
                while (line != null) {
                    List<Integer> out=new ArrayList<>();
                    for (int k = 0; k < line.length()-T+1; k++) {
                        // 2-bit encoding of the k-mer and of its reverse complement
                        long kVal1= 0;
                        long kVal2= 0;
                        kmer = line.substring(k, k + T);
                        // Example with T=3 and ACG: kVal1 builds 0, 1, 6, while kVal2 reads the
                        // bases backwards with complemented codes (G→1, C→2, A→3) and builds 1, 6,
                        // 27, the code of CGT. Unlisted characters add 0, like A, and a long holds
                        // at most 32 bases before high bits shift out.
                        for(int k1=0;k1<kmer.length();k1++){
                            kVal1=kVal1<<2;
                            switch(kmer.charAt(k1)){
                                case 'C':case 'c':kVal1=kVal1|1;break;
                                case 'G':case 'g':kVal1=kVal1|2;break;
                                case 'T':case 't':case 'U':case 'u':kVal1=kVal1|3;break;
                            }
                            kVal2=kVal2<<2;
                            switch(kmer.charAt(T-k1-1)){
                                case 'A':case 'a':kVal2=kVal2|3;break;
                                case 'C':case 'c':kVal2=kVal2|2;break;
                                case 'G':case 'g':kVal2=kVal2|1;break;
                            }
                        }
                        // The forward code is tried first, then the reverse complement, and a
                        // k-mer absent under both scores 1. getMedianVal3 stores only counts above
                        // 1, so with its map a mean of at most 1 means no k-mer of the read was
                        // found.
                        if(medianall.containsKey(kVal1))
                            out.add(medianall.get(kVal1));
                        else if(medianall.containsKey(kVal2))
                            out.add(medianall.get(kVal2));
                        else{
                            out.add(1);
                        }
                    }
                    int[] out2=new int[out.size()];
                    for(int k1=0;k1<out.size();k1++) out2[k1]=out.get(k1);
                    Arrays.sort(out2);
                    // When out2 is empty this divides 0 by 0 and gives NaN, which fails both tests
                    // below and sends the read to _non_filtered.
                    double mean=1.*fun.sum(out2)/out2.length;
                    if(mean<=1) {
                        try (FileWriter writer1 = new FileWriter(rRNAFilter.fileToBeProcessed + "_non-rRNA", true)
                        ) {
                            writer1.write(rname + "\n");
                            writer1.write(line + "\n");
                        }
                    }
                    else if(mean>lambda[4]){
                        try (FileWriter writer1 = new FileWriter(rRNAFilter.fileToBeProcessed+"_rRNA",true)
                        ) {
                            writer1.write(rname+"\n");
                            writer1.write(line+"\n");
                        }
                    }
                    else {
                        try (FileWriter writer1 = new FileWriter(rRNAFilter.fileToBeProcessed + "_non_filtered", true)
                        ) {
                            writer1.write(rname + "\n");
                            writer1.write(line + "\n");
                        }
                    }
                    rname=br.readLine();
                    line=br.readLine();
                }
                medianall=null;
                System.gc();
            }
        } catch (IOException ex) {
            Logger.getLogger(assignsub.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}

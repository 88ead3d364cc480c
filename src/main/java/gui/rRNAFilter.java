/*
 * Runs the reads filter from a Swing window: the Filter button parses the k-mer length and
 * threshold on the event thread, then calls filter on a background thread. filter sets the static
 * fields, runs separateFile on the reads, and then runs getMedianVal3 on the count table. The
 * outcome goes back to the status label through invokeLater.
 */
package gui;

import Syvorix.getMedianVal3;
import Syvorix.separateFile;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The program's window. Its static fields hold the settings that the Syvorix workers read: the
 * k-mer length and the reads FASTA file on whose name the _split_N and output files are built.
 */
public class rRNAFilter extends JFrame {
    /**
     * Set on each filter call before either worker runs; the tests also assign mercount directly
     * before running separateFile.
     */
    public static int mercount;
    public static String fileToBeProcessed;

    JTextField readsField = new JTextField(30);
    JTextField countsField = new JTextField(30);
    JTextField kField = new JTextField(30);
    JTextField thresholdField = new JTextField(30);
    JButton filterButton = new JButton("Filter");
    JLabel status = new JLabel(" ");

    public rRNAFilter() {
        super("rRNA filter");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(new JLabel("Reads FASTA file"));
        fields.add(readsField);
        fields.add(new JLabel("K-mer count table"));
        fields.add(countsField);
        fields.add(new JLabel("K-mer length"));
        fields.add(kField);
        fields.add(new JLabel("rRNA threshold"));
        fields.add(thresholdField);
        fields.add(filterButton);
        add(fields);
        add(status, BorderLayout.SOUTH);
        filterButton.addActionListener(e -> startFilter());
        pack();
    }

    /**
     * Bad numbers show a dialog and return before the button is disabled, so the window stays
     * usable. Input such as " 4.5 " is trimmed first. The button stays off until the worker
     * finishes, so this window starts one run at a time.
     */
    void startFilter() {
        int k;
        double threshold;
        try {
            k = Integer.parseInt(kField.getText().trim());
            threshold = Double.parseDouble(thresholdField.getText().trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "The k-mer length must be a whole number and the rRNA threshold a number.");
            return;
        }
        String reads = readsField.getText().trim();
        String counts = countsField.getText().trim();
        filterButton.setEnabled(false);
        status.setText("Filtering...");
        new Thread(() -> {
            // The success text is built up front and only replaced if filter throws.
            String done = "Wrote " + reads + "_rRNA, " + reads + "_non-rRNA, " + reads + "_non_filtered";
            try {
                filter(reads, counts, k, threshold);
            } catch (RuntimeException ex) {
                // Only RuntimeException is caught; for example, a missing count table surfaces
                // here as UncheckedIOException, as the tests show.
                Logger.getLogger(rRNAFilter.class.getName()).log(Level.SEVERE, null, ex);
                done = "Filtering failed: " + ex.getMessage();
            }
            // done is reassigned above, so the lambda needs this effectively final copy.
            String shown = done;
            // Swing components are touched only on the event thread; pack grows the window to fit
            // a longer status message.
            SwingUtilities.invokeLater(() -> {
                status.setText(shown);
                pack();
                filterButton.setEnabled(true);
            });
        }).start();
    }

    /**
     * Sets the statics first, because the workers read them when they run.
     */
    static void filter(String readsFile, String countsFile, int k, double threshold) {
        mercount = k;
        fileToBeProcessed = readsFile;
        // getMedianVal3 gets a five-slot array whose last slot holds the threshold; the other
        // slots stay 0.0.
        double[] lambda = new double[5];
        lambda[4] = threshold;
        new separateFile(readsFile).run();
        new getMedianVal3(countsFile, lambda).run();
    }

    /**
     * The window is built on the event thread.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new rRNAFilter().setVisible(true));
    }
}

/*
 * Runs the Review table steps on a SwingWorker that the constructor starts, and reports each step
 * to a progress bar placed in the FleetTopComponent's progress panel. The worker always calls
 * processFleet. process and processClaims follow the same pattern: set transfer and count, call
 * setVar, then run the Review step. setVar posts the bar update to the event thread, and reset
 * hides the bar and refreshes the top component at the end of each run and again when the worker
 * finishes.
 */
package org.rensatix.claims;

import java.awt.BorderLayout;
import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.util.Exceptions;

public class ReviewProgress extends Review {

    JProgressBar progressBar;
    Integer count = 0;
    String transfer = "";
    JPanel jp;
    /**
     * Points at this instance so that the inner Task can call processFleet on it.
     */
    ReviewProgress rp;
    Task task;
    FleetTopComponent tc;

    public ReviewProgress(Integer client, Integer polnum, Integer version, String pu, FleetTopComponent tc) {
        super(client, polnum, version, pu);
        this.tc = tc;
        jp = tc.progress;
        rp = this;
        
        task = new Task();
        // Processing starts on a worker thread as soon as the object is built, and the constructor
        // returns without waiting for it.
        task.execute();
    }

    /**
     * Runs on the worker thread and has the event thread replace the panel's contents with a new
     * bar of range 0..in.
     */
    void init(Integer in) {
        progressBar = new JProgressBar(0, in);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setVisible(true);
        progressBar.setIndeterminate(false);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jp.removeAll();
                jp.setLayout(new BorderLayout());
                jp.add(progressBar);
                jp.revalidate();
                jp.repaint();
            }
        });
    }

    public void reset() {

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisible(false);
                progressBar.repaint();
                tc.update();
            }
        });
    }

    void setVar() {
        // count and transfer are read when the runnable runs on the event thread, so the printed
        // line and the bar value can show a later step than the one that posted them.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The first call, from doInBackground, can run before init has built the bar.
                if (progressBar == null) return;
                progressBar.setValue(count);
                progressBar.repaint();
                System.out.println("transfer:" + transfer + " count:" + count);
            }
        });
    }

    class Task extends SwingWorker<Void, Void> {

        String prog;
        Integer count;

        @Override
        public Void doInBackground() {
            setVar();
            // Always runs the fleet sequence; process and processClaims run only when something
            // calls them directly.
            rp.processFleet();
            return null;
        }

        @Override
        public void done() {

            // Runs on the event thread after processFleet returns or throws; get reports a step
            // that failed, and the bar is hidden again either way.
            try {
                get();
            } catch (ExecutionException ex) {
                Exceptions.printStackTrace(ex.getCause());
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            reset();
        }
    }

    @Override
    public void process() {
        // Twelve-slot run that reports counts 0 to 10 for the steps and 11 for Finished.
        init(12);
        transfer = "Exposure";
        count = 0;
        setVar();
        super.Exposure();
        transfer = "Manual";
        count++;
        setVar();
        super.Manual();
        transfer = "Table11";
        count++;
        setVar();
        super.Table11();
        transfer = "Table12";
        count++;
        setVar();
        super.Table12();
        transfer = "Table13";
        count++;
        setVar();
        super.Table13();
        transfer = "Table23";
        count++;
        setVar();
        super.Table23();
        transfer = "Table31";
        count++;
        setVar();
        super.Table31();
        transfer = "Table41";
        count++;
        setVar();
        super.Table41();
        transfer = "Table21";
        count++;
        setVar();
        super.Table21();
        transfer = "Table22";
        count++;
        setVar();
        super.Table22();
        transfer = "Final";
        count++;
        setVar();
        super.Final();
        transfer = "Finished";
        count++;
        setVar();
        reset();
    }

    @Override
    public void processClaims() {
        // Five-step run with counts 0 to 4 and no Finished report.
        init(5);
        transfer = "Exposure";
        count = 0;
        setVar();
        super.Exposure();
        transfer = "Manual";
        count++;
        setVar();
        super.Manual();
        transfer = "Table11";
        count++;
        setVar();
        super.Table11();
        transfer = "Table12";
        count++;
        setVar();
        super.Table12();

        transfer = "Table31";
        count++;
        setVar();
        super.Table31();

        reset();
    }

    @Override
    public void processFleet() {
        init(12);
        transfer = "Exposure";
        count = 0;
        setVar();
        super.Exposure();
        transfer = "Manual";
        count++;
        setVar();
        super.Manual();
        transfer = "Table11";
        count++;
        setVar();
        super.Table11();
        transfer = "Table12";
        count++;
        setVar();
        super.Table12();
        transfer = "Table13";
        count++;
        setVar();
        super.Table13();
        transfer = "Table23";
        count++;
        setVar();
        super.Table23();
        transfer = "Table31";
        count++;
        setVar();
        super.Table31();
        transfer = "Table41";
        count++;
        setVar();
        super.Table41();
        transfer = "Table21";
        count++;
        setVar();
        super.Table21();
        transfer = "Table22";
        count++;
        setVar();
        super.Table22();
        transfer = "Final";
        count++;
        setVar();
        super.Final();
        transfer = "Finished";
        count++;
        setVar();
        reset();
    }
}

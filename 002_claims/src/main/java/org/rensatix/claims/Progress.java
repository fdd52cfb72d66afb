/*
 * Runs a fixed sequence of Review table steps on a SwingWorker and reports each step three ways:
 * through a ProgressMonitor popup, through a progress bar placed in the FleetTopComponent's panel,
 * and through a log text area in this frame. The constructor starts the worker at once, and its
 * background thread builds a ReportingReview whose step methods set the shared transfer and count fields
 * and call setVar before each step. setVar pushes count into the worker's progress, which makes
 * propertyChange log the current step on the event thread. When the worker ends, done hides the
 * bar, refreshes the top component and disposes the frame, which only createForm ever shows.
 */
package org.rensatix.claims;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;

import javax.swing.JProgressBar;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.openide.util.Exceptions;

public class Progress extends javax.swing.JFrame implements PropertyChangeListener{

    /**
     * Created by init with range 0..maxcnt and added to the top component's panel; it is null
     * until init runs, so reset and setVar depend on init having been called first.
     */
    private JProgressBar progressBar = null;
    Task task;
    /**
     * Name of the step now being processed; ReportingReview sets it before each step, and setVar's console
     * line and propertyChange's log line read it.
     */
    String transfer = "";
    /**
     * Index of the current step, set to 0 at the start of a run and incremented before each later
     * step; it feeds the monitor, the bar and the worker's progress.
     */
    Integer count = 0;
    Integer client;
    Integer polnum;
    Integer version;
    /**
     * Step total given to init (12 for process and processFleet, 5 for processClaims); setVar
     * divides by it to get the percentage.
     */
    Integer maxcnt;
    String pu;
    /**
     * Read from the top component's "group" client property, or empty when that is unset, and
     * passed to Review through the group-aware ReportingReview constructor.
     */
    String group;
    FleetTopComponent tc;
    /**
     * Popup built by init with range 0..maxcnt; setVar updates both its value and its note.
     */
    private ProgressMonitor progressMonitor;

    
    /**
     * Stores the Review arguments and starts the worker before returning; the frame stays hidden
     * until createForm is called.
     */
    public Progress(Integer client,Integer polnum,Integer version,String pu,FleetTopComponent tc) {
        initComponents();
        this.group = tc.getClientProperty("group") != null ? (String)tc.getClientProperty("group") : ""; 

        this.client = client;
        this.polnum = polnum;
        this.version = version;
        this.pu = pu;
        this.tc = tc;
        
        // After this, init's removeAll and add act on the top component's panel and no longer on
        // the panel laid out in this frame.
        jp = tc.progress;

        task = new Task();

        // Registered before execute so that the worker's state change to started and every
        // progress update reach propertyChange.
        task.addPropertyChangeListener(this);
        bu.addActionListener(new ButtonListener());

        task.execute();
    }
    
    /**
     * Called on the worker thread at the start of each ReportingReview run; it must come before setVar,
     * which divides by maxcnt and uses both progressMonitor and progressBar.
     */
    void init(Integer in){
        
        maxcnt = in;
        progressMonitor = new ProgressMonitor(Progress.this,
                                      "Please wait, updating table ...", "",
                                      0, in);
        progressMonitor.setProgress(0);
        // With a zero delay, the monitor decides at the first setProgress call whether to pop up,
        // instead of after the default half second.
        progressMonitor.setMillisToDecideToPopup(0);
        
        
        progressBar = new JProgressBar(0, in);
        progressBar.setStringPainted(true);
        progressBar.setVisible(true);
        // Determinate mode fills the bar in proportion to the value that setVar sets.
        progressBar.setIndeterminate(false);
        
        // Posted to the event thread because init runs on the worker thread; it places the bar in
        // the panel, zeroes it and brings the top component to the front.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Clears whatever the panel held before, such as a bar from an earlier run, and
                // BorderLayout lets the single bar fill it.
                jp.removeAll();
                jp.setLayout(new BorderLayout());
                jp.add(progressBar);
                jp.revalidate();
                jp.repaint();
                progressBar.setValue(0);
                tc.requestActive(); 

            }
        });        

    }
    
    void execute(){
        
        task.execute();
    }
    
    /**
     * Hides the bar and calls tc.update on the event thread; it runs at the end of a ReportingReview run
     * and again from the worker's done.
     */
    public void reset(){
        
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisible(false);
                progressBar.repaint();
                tc.update();
            }
        });
        
    }
    
    /**
     * Reports count in three places: the worker's progress property, which triggers
     * propertyChange, the monitor's value and note, and the bar.
     */
    void setVar(){
        // SwingWorker accepts only 0 to 100 here and may merge rapid updates into one event, so
        // propertyChange can log fewer lines than there are steps.
        task.reportProgress(count);
        System.out.println("transfer:"+transfer+" count:"+count);
        progressMonitor.setProgress(count);
        // Example: count 3 with maxcnt 12 gives 3/12*100 = 25, so the note reads Completed 25%;
        // with processClaims and maxcnt 5, count 3 gives 60%.
        Float ft = count/(float)maxcnt*100;
        String message = String.format("Completed %d%%.\n", ft.intValue());
        progressMonitor.setNote(message);
  
        // The runnable reads the count field when it runs on the event thread, not when it was
        // posted, so the bar can jump straight to a later step.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                progressBar.setValue(count);
                progressBar.repaint();

            }
        });
        
     
    }

    /**
     * Invoked when a property of the task changes.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Runs on the event thread for both progress and state events, and each one logs whatever
        // step name transfer holds at that moment.
        System.out.println("getPropertyName:"+evt.getPropertyName());
        taskOutput.append("Finished processing table: " + transfer + "\n");
    }

    class ButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            String flagcmd = e.getActionCommand();

            // A button's action command defaults to its text, so this runs only when that text is
            // Start; the generated buActionPerformed handler does nothing. A worker runs only once,
            // so a finished run is repeated with a new one.
            if (flagcmd.equals("Start") && task.isDone()) {
                task = new Task();
                task.addPropertyChangeListener(Progress.this);
                task.execute();
            }
        }
    }
    
    
    /**
     * Worker whose background thread runs the whole Review sequence through a ReportingReview and passes
     * itself along, so the steps report through this worker.
     */
    class Task extends SwingWorker<Void, Void>{

        String prog;
        Integer count;
        
        @Override
        public Void doInBackground() {
            // Uses the group-aware constructor, so the group read in the Progress constructor
            // reaches Review.
            ReportingReview tk = new ReportingReview(client, polnum, version, pu,this,group);
            tk.process();
            return null;
        }
              
        /**
         * Makes the protected setProgress reachable from the enclosing frame's setVar.
         */
        void reportProgress(Integer in){
            setProgress(in);  
        }
        
        @Override
        public void done() {
   
            // Runs on the event thread after doInBackground returns or throws; get reports a step
            // that failed, and the bar is hidden and the frame closed either way.
            try {
                get();
            } catch (ExecutionException ex) {
                Exceptions.printStackTrace(ex.getCause());
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            reset();
            dispose() ;       
        }
    }    
    

        

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel14 = new javax.swing.JLabel();
        jsp = new javax.swing.JScrollPane();
        taskOutput = new javax.swing.JTextArea();
        bu = new javax.swing.JButton();
        jp = new javax.swing.JPanel();

        // Closing the window only disposes the frame; nothing in this class cancels the worker.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel14.setText(org.openide.util.NbBundle.getMessage(Progress.class, "Progress.jLabel14.text")); // NOI18N

        taskOutput.setColumns(20);
        taskOutput.setRows(5);
        jsp.setViewportView(taskOutput);

        bu.setText(org.openide.util.NbBundle.getMessage(Progress.class, "Progress.bu.text")); // NOI18N
        bu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buActionPerformed(evt);
            }
        });

        // Lays out the generated placeholder panel, which jp stops referring to once the
        // constructor replaces it.
        javax.swing.GroupLayout jpLayout = new javax.swing.GroupLayout(jp);
        jp.setLayout(jpLayout);
        jpLayout.setHorizontalGroup(
            jpLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jpLayout.setVerticalGroup(
            jpLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(89, 89, 89)
                .addComponent(bu, javax.swing.GroupLayout.PREFERRED_SIZE, 145, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(107, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jsp)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel14, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jp, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel14)
                    .addComponent(jp, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jsp, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bu)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Left empty; the button's Start handling is in ButtonListener, which the constructor adds.
     */
    private void buActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buActionPerformed
    }//GEN-LAST:event_buActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Only installs Nimbus when it is present and otherwise keeps the default look and
            // feel; main creates no Progress window.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Progress.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Progress.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Progress.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Progress.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>
   

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton bu;
    private javax.swing.JLabel jLabel14;
    /**
     * Refers to the generated panel until the constructor points it at tc.progress.
     */
    private javax.swing.JPanel jp;
    private javax.swing.JScrollPane jsp;
    private javax.swing.JTextArea taskOutput;
    // End of variables declaration//GEN-END:variables


    void createForm() {
        // The constructor never shows the frame, so callers need this to see the log and the
        // button; the display happens on the event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                Progress.this.setVisible(true);
            }
        });        
    }
        
    
    
    // Review that reports each processed table to the enclosing progress window.
     class ReportingReview extends Review {

        public ReportingReview(Integer client, Integer polnum, Integer version, String pu,Task tk) {
            super(client, polnum, version, pu);
            task = tk;
        }
        
        public ReportingReview(Integer client, Integer polnum, Integer version, String pu,Task tk,String group) {
            super(client, polnum, version, pu,group);
            task = tk;
        }        
       
        
        /**
         * Lets the step methods below report through the enclosing frame's setVar.
         */
        void setVar(){
            Progress.this.setVar();
            
        }
        
        @Override
        public void process(){
            // Sets maxcnt to 12 and rebuilds the monitor and bar; the steps then report counts 0
            // through 10, and Finished reports 11.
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
            // Unlike processFleet, this run calls truncateTable after Final and before the
            // Finished report, so Finished appears only once truncation returns.
            super.truncateTable();
            setVar();
            // Hides the bar here, and done calls reset again when the worker ends.
            reset();  
        }
        
        @Override
        public void processClaims(){
            // Five-step run: Exposure, Manual, Table11, Table12 and Table31 report counts 0 to 4
            // against a maximum of 5, and no Finished report follows.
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
        public void processFleet(){
            // Same twelve-slot sequence as process, but with no truncateTable call before the
            // Finished report.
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
}

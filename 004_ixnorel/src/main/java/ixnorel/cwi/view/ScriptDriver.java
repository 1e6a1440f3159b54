/*
 * Runs a text script as a sequence of command-line commands on its own thread. run finds the
 * script in the working directory or a SCRIPTPATH directory, then feeds each remaining line to the
 * shared CommandLine after a pause, echoing it in the frame's command area, and stops at the first
 * command that fails. If the suspended flag is true after a command, run waits on this object
 * until notified; when it finishes, a driver with a parent notifies that parent so a waiting outer
 * script can continue.
 */
package ixnorel.cwi.view;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import ixnorel.cwi.appl.RFrame;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.IxnorelError;

//----------------------------------------------------------------------
/**
 * A simple script driver.  The script to execute is read from file, a
 * line at a time, and each line is executed as a single command in
 * the order specified in the file.  Lines starting with '#' or '//'
 * and blank lines are skipped.
 */
public class ScriptDriver implements Runnable, DebugConstants {
    
    private static Debug s_debug = new Debug("ScriptDriver");
    
    public static String GENERIC_ERROR_MSG
        = "ScriptDriver encountered an error; " +
        "see error log file for details.";
    
    /**
     * Static, so a sleepInterval line in one script changes the pause, in milliseconds, for every
     * driver from then on, including a parent resumed after its child.
     */
    public static int s_sleepInterval = 500;
    
    public String scriptName;
    CommandLine commandLine;
    
    boolean suspended = false;
    
    ScriptDriver parent = null;
    
    public ScriptDriver(String scriptName,
                        CommandLine commandLine,
                        ScriptDriver parent) {
        this.scriptName = scriptName;
        this.commandLine = commandLine;
        this.parent = parent;
    }
    
    /**
     * Synchronized so the thread owns this driver's monitor, which the wait() below requires;
     * notify must likewise be called while synchronized on the driver.
     */
    synchronized public void run() {
        
        s_debug.log(3, "run()", "Executing '" + scriptName + "'");
        
        ArrayList dirs = new ArrayList();
        
        // searched first
        dirs.add(System.getProperty("user.dir"));
        
        // SCRIPTPATH is split on the platform path separator, and its directories are tried after
        // the working directory in the order given.
        String sp = System.getProperty("SCRIPTPATH");
        String ps = System.getProperty("path.separator");
        if (sp != null) {
            StringTokenizer tokens = new StringTokenizer(sp, ps);
            while(tokens.hasMoreTokens())
                dirs.add(tokens.nextToken());
        }

        // search the directories in order; the first one containing
        // the script wins

        File script = null;
        FileReader reader = null;

        for (Iterator iter = dirs.iterator(); iter.hasNext();) {
            String dir = (String)iter.next();
            s_debug.log(2, "run()",
                        "Looking for script '" + scriptName
                        + "' in directory '" + dir + "'");
            try {
                script = new File(dir, scriptName);
                // A missing file makes FileReader throw and the loop moves to the next directory;
                // the first reader that opens ends the search.
                reader = new FileReader(script);
            }
            catch (Exception e1) {
                // silently trap
                continue;
            }
            break;
        }
        
        // script stays set to the last directory tried, so a null reader is what signals failure;
        // this early return also skips the parent notification at the end of run.
        if (script == null || reader == null) {
            IxnorelError.print
                ("Couldn't locate script '" + scriptName + "'");
            s_debug.log(0, "run()",
                        "Couldn't locate script '" + scriptName + "'");
            return;
        }
        
        try {
            BufferedReader lines = new BufferedReader(reader);
            try {
                int lineNumber = 0;
                int consecutiveCount = 0;
                String lastLine = null;
                
                for ( ; ; ) {
                    String line = lines.readLine();
                    if (line == null) {
                        break;
                    }
                    lineNumber++;
                    if (line.startsWith("#")
                        || line.startsWith("//")
                        || line.trim().length() == 0)
                        continue;
                    
                    //
                    // Look for commands for ScriptDriver, such as
                    // "sleepInterval <int value>"
                    //
                    
                    if (line.startsWith("sleepInterval")) {
                        // Lines beginning with sleepInterval never reach the command line or the
                        // pause; "sleepInterval 200" sets 200, while a missing or non-numeric
                        // value is logged and the line skipped.
                        StringTokenizer tokens = new StringTokenizer(line, " ");
                        try {
                            tokens.nextToken(); // skip command name
                            String val = tokens.nextToken();
                            s_sleepInterval = Integer.valueOf(val).intValue();
                            continue;
                        }
                        catch (Exception e1) {
                            s_debug.log(0, "run()",
                                        "Couldn't parse " + scriptName
                                        + ", line " + lineNumber
                                        + ": '" + line + "'");
                            continue;
                        }
                    }
                    
                    // allow time for processing of previous command
                    Thread.sleep(s_sleepInterval);
                    
                    // handle repetitions
                    if (line.equals(lastLine)) {
                        // Consecutive identical lines are numbered for display only: three "zoom
                        // in" lines show as "zoom in", "zoom in(2)", "zoom in(3)". Skipped lines
                        // do not reset the count.
                        consecutiveCount++;
                    }
                    else { // differs from lastline, reset
                        consecutiveCount = 1;
                    }
                    lastLine = line;
                    String displayableLine
                        = line + (consecutiveCount == 1
                                  ? ""
                                  : "(" + consecutiveCount + ")");
                    
                    ((RFrame)commandLine.getPanel().getFrame())
                        .getCommandArea().setText(displayableLine); 
                    // The command area shows the numbered line while the command line receives the
                    // raw text; a frame that is not an RFrame fails the cast and ends the loop
                    // through the general handler.
                    commandLine.setText(line);
                    s_debug.log(2, "run()",
                                "Executing '" + displayableLine + "'");
                    // execute is given this driver; a false result logs the collected errors and
                    // ends the script.
                    if (! commandLine.execute(this)) {
                        IxnorelError.print(GENERIC_ERROR_MSG);
                        s_debug.log
                            (0, "run()",
                             "Couldn't execute " + scriptName + ","
                             + " line " + lineNumber
                             + " ( '" + line + "' ): "
                             + commandLine.getErrors());
                        break;
                    }
                    
                    // wait releases the monitor and blocks until notify, for example from a
                    // finishing child driver; the flag is then cleared so the next command runs
                    // normally.
                    if (suspended) {
                        s_debug.log(2, "run()", scriptName
                                    + " suspended; waiting...");
                        wait();
                        s_debug.log(2, "run()",
                                    scriptName + " received notify...");
                        suspended = false;
                    }
                    
                }
            }
            catch (Exception e2) {
                // Any exception in the loop, including an interrupted sleep or wait, ends the
                // script with the generic message, and the finally still closes the reader.
                IxnorelError.print(GENERIC_ERROR_MSG);
                s_debug.log(0, e2);
            }
            finally {
                lines.close();
            }
        }
        catch (Exception e3) {
            IxnorelError.print(GENERIC_ERROR_MSG);
            s_debug.log(0, e3);
        }
        // Reached whether the script ended, failed or threw, but not after the earlier
        // missing-script return.
        if (parent != null) {
            s_debug.log(2, "run()", "Notifying parent " + parent.scriptName);
            synchronized (parent) {
                parent.notify();
            }
        }
    }
}
//----------------------------------------------------------------------

/*
 * Records, into a shared TraceState, the id, name and start time of a started process whose name
 * equals targetProcess. Once those are recorded, it adds each later thread to a map keyed by
 * filetime. Each callback's boolean result tells the caller how the match went, and waitForExit
 * decides whether a target start returns false.
 */
package app.trace.process;

import app.common.text.util.StringUtils;
import app.core.base.util.Log2;

import java.util.HashMap;

public final class ProcessTraceListener implements TraceListener {

    public final TraceState state;

    public final String targetProcess;

    public final boolean waitForExit;

    public ProcessTraceListener(TraceState state, String targetProcess, boolean waitForExit) {
        this.state = state;
        this.targetProcess = targetProcess;
        this.waitForExit = waitForExit;
    }

    @Override
    public boolean onThreadStart(String filetime, int threadId, String creationTime, String exitTime, boolean isTargetThread) {
        Log2.log("new thread %s", filetime);
        // Threads seen before a target has a positive id, a positive start time and a name are
        // dropped, not queued.
        if (state.processId > 0 && state.startTime > 0 && state.processName != null) {
            if (state.threads == null) {
                state.threads = new HashMap<>();
            }
            // A repeated filetime replaces the earlier entry; slots hold creation time, exit time,
            // then a string built from threadId.
            state.threads.put(filetime, new String[] {creationTime, exitTime, StringUtils.concat("", threadId)});
        }
        return true;
    }

    @Override
    public boolean onProcessStart(long processId, long startTime, String processName) {
        Log2.log("new process %s", processName);
        // Processes other than the target are skipped
        if (!processName.equals(targetProcess)) {
            return true;
        }
        state.processId = processId;
        state.processName = processName;
        state.startTime = startTime;
        // A later start of a process with the same name overwrites these fields.
        if (!waitForExit) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onProcessEnd(long modulus) {
        Log2.log("process end %d", modulus);
        // True while the target process has not been recorded yet
        return state.processId <= 0 || state.startTime <= 0 || state.processName == null;
    }

    @Override
    public boolean onModuleLoaded(String moduleName, long address, long size) {
        return true;
    }
}

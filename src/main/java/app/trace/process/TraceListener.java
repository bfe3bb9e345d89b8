/*
 * Callbacks for process, thread and module events during a trace, each returning a boolean to its
 * caller.
 */
package app.trace.process;

public interface TraceListener {

    boolean onThreadStart(String filetime, int threadId, String creationTime, String exitTime, boolean isTargetThread);

    boolean onProcessStart(long processId, long startTime, String processName);

    boolean onProcessEnd(long modulus);

    boolean onModuleLoaded(String moduleName, long address, long size);
}

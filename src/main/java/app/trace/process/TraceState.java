/*
 * Mutable trace results; threads stays null until a thread is stored.
 */
package app.trace.process;

import java.util.Map;

public class TraceState {

    public long processId;

    public String processName;

    public long startTime;

    public Map<String, String[]> threads;
}

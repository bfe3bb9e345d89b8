package app.trace.process;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProcessTraceListenerTest {

    @Test
    public void recordsTargetProcessThenItsThreads() {
        TraceState s = new TraceState();
        ProcessTraceListener l = new ProcessTraceListener(s, "game", false);
        // Before the target process starts, thread events and other processes are skipped, return
        // true and record nothing.
        assertTrue(l.onThreadStart("t0", 1, "c0", "e0", true));
        assertTrue(l.onProcessStart(7, 100, "other"));
        assertTrue(l.onProcessEnd(0));
        assertNull(s.processName);
        assertNull(s.threads);

        // The target process returns false and records its id and start time; each of its threads
        // is stored by name with its id as text.
        assertFalse(l.onProcessStart(8, 200, "game"));
        assertTrue(l.onThreadStart("t1", 2, "c1", "e1", false));
        assertFalse(l.onProcessEnd(0));
        assertEquals(8, s.processId);
        assertEquals(200, s.startTime);
        assertEquals(1, s.threads.size());
        assertArrayEquals(new String[] {"c1", "e1", "2"}, s.threads.get("t1"));

        // The third constructor argument makes the target's start return true.
        assertTrue(new ProcessTraceListener(new TraceState(), "game", true).onProcessStart(8, 200, "game"));
    }
}

/*
 * Tests that VirtualThreads starts named virtual threads and runs executor tasks on virtual
 * threads. It also checks that its factory numbers its threads and that an uncaught error reaches
 * standard error through Loggers.
 */
package com.galvedor.jep444;

import com.galvedor.Loggers;
import java.io.*;
import java.util.concurrent.*;
import org.junit.Test;
import static org.junit.Assert.*;

public class VirtualThreadsTest {

  private final VirtualThreads threads = new VirtualThreads();

  @Test
  public void startsVirtualThreads() throws Exception {
    assertTrue(threads.areSupported());
    // Each start must give the new thread the name it was asked for.
    for (int i = 0; i < 999; i++) {
      final FutureTask<String> seen = new FutureTask<>(() -> Thread.currentThread().getName());
      threads.startThread(seen, "adder", 5);
      assertEquals("adder", seen.get());
    }
    // A null name gives an empty thread name.
    final Thread thread = threads.startThread(() -> {}, null, 5);
    assertEquals("", thread.getName());
    assertTrue(threads.isVirtualThread(thread));
    assertFalse(threads.isVirtualCurrentThread() || threads.isVirtualThread(Thread.currentThread()));
    // A null factory is accepted here, and the submitted task finds itself on a virtual thread.
    assertTrue(threads.newExecutorForProcessor(null).submit(threads::isVirtualCurrentThread).get());
  }

  @Test
  public void factoryLogsUncaught() throws Exception {
    final ThreadFactory factory = threads.createThreadFactory(null, new Loggers(), "w-");
    assertEquals("w-1", threads.newExecutorForProcessor(factory).submit(() -> Thread.currentThread().getName()).get());
    final PrintStream err = System.err;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Redirects standard error to capture what Loggers prints for the uncaught Error.
    System.setErr(new PrintStream(out));
    // This is the factory's second thread, so it is named w-2.
    final Thread thread = factory.newThread(() -> { throw new Error("boom"); });
    thread.start();
    thread.join();
    System.setErr(err);
    // (?s) lets .* match across the newlines before the stack trace.
    assertTrue(out.toString().matches("(?s).*w-2.*boom.*"));
  }
}

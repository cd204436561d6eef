/*
 * Declares operations to check virtual-thread support, make a thread factory from a group, a
 * Loggers and a name, start and detect virtual threads, and build an executor for a processor.
 */
package com.galvedor.virtual;

import com.galvedor.Loggers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface IVirtualThreads {

  boolean areSupported();

  ThreadFactory createThreadFactory(ThreadGroup threadGroup, Loggers loggers, String name);

  Thread startThread(Runnable runnable, String name, int priority);

  boolean isVirtualThread(Thread thread);

  boolean isVirtualCurrentThread();

  ExecutorService newExecutorForProcessor(ThreadFactory threadFactory);
}

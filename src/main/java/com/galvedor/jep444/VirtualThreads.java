/*
 * Supplies virtual-thread operations via Thread.ofVirtual: a support check, thread factories,
 * single started threads, virtual-thread tests and thread-per-task executors. The only shared
 * state is the support flag, fixed once at class load.
 */
package com.galvedor.jep444;

import com.galvedor.Loggers;
import com.galvedor.virtual.IVirtualThreads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class VirtualThreads implements IVirtualThreads {

  private static final boolean areSupported;

  static {
    // Stays false if Thread.ofVirtual throws anything.
    boolean supported = false;
    try {
      //If no exceptions, support is present
      Thread.ofVirtual();
      supported = true;
    } catch (Throwable ignored) {
    }

    areSupported = supported;
  }

  @Override
  public boolean areSupported() {
    return areSupported;
  }


  @Override
  public ThreadFactory createThreadFactory(ThreadGroup threadGroup, Loggers loggers, String name) {
    // Names count up from 1, so "io" yields io1, io2; uncaught exceptions go to loggers.
    return Thread.ofVirtual()
      .name(name, 1)
      .uncaughtExceptionHandler((thread, ex) -> loggers
        .logInternal(thread, 1, thread.getName(), "Uncaught exception in thread", ex))
      .factory();
  }

  @Override
  public Thread startThread(Runnable runnable, String name, int priority) {
    //TODO should probably work with the priority
    final Thread thread = Thread.ofVirtual().unstarted(runnable);
    // Null keeps the default name.
    if (name != null) {
      thread.setName(name);
    }
    thread.start();
    return thread;
  }

  @Override
  public boolean isVirtualThread(Thread thread) {
    return thread.isVirtual();
  }

  @Override
  public boolean isVirtualCurrentThread() {
    return Thread.currentThread().isVirtual();
  }

  @Override
  public ExecutorService newExecutorForProcessor(ThreadFactory threadFactory) {
    // Either branch starts a new thread for each task; null uses the default virtual factory.
    return threadFactory == null
      ? Executors.newVirtualThreadPerTaskExecutor()
      : Executors.newThreadPerTaskExecutor(threadFactory);
  }
}

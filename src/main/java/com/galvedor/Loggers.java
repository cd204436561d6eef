/*
 * Prints the level, thread name and message to standard error, then the stack trace.
 */
package com.galvedor;

public class Loggers {

  public void logInternal(Thread thread, int level, String threadName, String message, Throwable ex) {
    System.err.println(level + " " + threadName + ": " + message);
    ex.printStackTrace();
  }
}

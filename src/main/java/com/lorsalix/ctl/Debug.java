package com.lorsalix.ctl;

import java.util.Enumeration;
import java.util.Hashtable;

public class Debug {
  /**
   * Static class for controlling debugging statements.
   * <br>Useful in logs to control to what.ever level of detail you wish.
   * <p>WARNING:  if a concatenated string (as opposed to a single string) 
   * is passed in, all the concatenation will take place before passing 
   * it to this method, and this could slow your app down, even though 
   * the debug statements are not enabled in the final version.
   */
  
  /**
   * Max debugging level.
   */
  public static final int ALWAYS = 1;
  /**
   * Light debugging level (normal default mode).
   */
  public static final int LIGHT = 2;
  /**
   * Verbose debugging (give more detailed output if available).
   */
  public static final int VERBOSE = 3;
  /**
   * The default level used for debugging.
   */
  public static final int DEFAULT_LEVEL = LIGHT;
  
  /**
   * Prefix to appear before any output string.
   */
  public static final String PREFIX = "Draw: ";

  /**
   * Current threshold, shared by every caller; raising it prints more, and setDebug keeps it at 1
   * or above.
   */
  public static int sDebugLevel = DEFAULT_LEVEL;

  /**
   * Print a string (does not print a newline!) if the 
   * default debugging is active.
   * @param obj Object whose toString() will be printed
   */
  public static void print(Object obj) {
    // The argument is evaluated before this call, so string building or toString work is paid for
    // even when nothing ends up printed.
    Debug.print(obj,DEFAULT_LEVEL);
  }
  
  /**
   * Print an object (actually its toString() which does not print a newline!) 
   * if at the level of debugging given.
   * @param level debugging level required to show this string
   * @param obj Object whose toString() will be printed
   */
  public static void print(Object obj, int level) {
    // Lower numbers mean more important output: a message shows only when its level is at or below
    // sDebugLevel, so ALWAYS (1) prints at every setting and VERBOSE (3) only when the level is 3
    // or more.
    if(level <= sDebugLevel) System.out.print(PREFIX + obj.toString());
  }
  
  /**
   * Print a string (does not print a newline!) if the 
   * a particular level of debugging is active.
   * @param str String to be printed
   */
  public static void print(String str) {
    Debug.print(str, DEFAULT_LEVEL);
  }
  
  /**
   * Print a string (does not print a newline!) if the 
   * a particular level of debugging is active.
   * @param level debugging level required to show this string
   * @param str String to be printed
   */
  public static void print(String str, int level) {
    if(level <= sDebugLevel) System.out.print(PREFIX + str);
  }
  
  /**
   * Print an object (actually its toString()) 
   * if the debug level is set to print.at all anything.
   * @param obj Object whose toString() will be printed
   */
  public static void println(Object obj, int level) {
    if(level <= sDebugLevel) System.out.println(PREFIX + obj.toString());

  }
  
  /**
   * Print a string if debugging level is set to print at
   * the default level.
   * @param str String to be printed
   */
  public static void println(String str) {
    Debug.println(str,DEFAULT_LEVEL);
  }
  
  /**
   * Print a string and a newline if debugging level is set to print.
   * @param level debugging level required to show this string
   * @param str String to be printed
   */
  public static void println(String str, int level) {
    if(level <= sDebugLevel) System.out.println(PREFIX + str);
  }
  
  /**
   * Print contents of a Hashtable.
   * @param ht Hashtable whose contents is to be printed.
   */
  public static void printHashtable(Hashtable ht) {
    Debug.printHashtable(ht,DEFAULT_LEVEL);
  }
  
  /**
   * Print contents of a Hashtable.
   * @param level debugging level required to show this string
   * @param ht Hashtable whose contents is to be printed.
   */
  public static void printHashtable(Hashtable ht, int level) {
    if(level <= sDebugLevel) {
      String str = "[";
      // The whole table is walked and concatenated only after the level test passes, so a large
      // table costs nothing while the level is low.
      Enumeration keys = ht.keys();
      while (keys.hasMoreElements()) {
        Object key = keys.nextElement();
        // Each pair is written as "(key,value)" with no separator, so two entries come out as
        // "[(a,1)(b,2)]", in the Hashtable's enumeration order.
        str += "("+key+","+ht.get(key)+")";
      }
      str += "]";
      System.out.println(PREFIX + str);
    }
  }
  
  /**
   * Print a stack trace for a throwable object, at the default level.
   * @param th throwable whose trace is to be printed
   */
  public static void printStackTrace(Throwable th) {
    printStackTrace(th, DEFAULT_LEVEL);
  }
  
  /**
   * Print a stack trace for a throwable object.
   * @param level debugging level required to show this string
   * @param th throwable whose trace is to be printed
   */
  public static void printStackTrace(Throwable th, int level) {
    // The trace goes to System.err and carries no PREFIX, unlike the other print methods here.
    if(level <= sDebugLevel) th.printStackTrace();
  }
  
  /**
   * Set the level of debugging info that will be printed.
   * Values below ALWAYS are raised to ALWAYS.
   * @param level either ALWAYS, LIGHT, or VERBOSE
   */
  public static void setDebug(int level) {
    sDebugLevel = level;
    // Levels below ALWAYS would silence even ALWAYS messages, so they are raised to ALWAYS; there
    // is no upper clamp, and any value of VERBOSE or more shows everything.
    if(level < ALWAYS) sDebugLevel = ALWAYS;
  }
  
  public static int getLevel() { return sDebugLevel; }
}

// Stand-in for the Adjust SDK (com.adjust.sdk), which is not served. Only the members the app calls.
package com.adjust.sdk;

public enum LogLevel {
    INFO, SUPRESS
}

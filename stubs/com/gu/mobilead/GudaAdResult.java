package com.gu.mobilead;

/**
 * Stand-in for the ad host's result type; the ordinal is the event the plug-in reports.
 */
public enum GudaAdResult {
    OPEN, CLICK, CLOSE, COMPLETE, ERROR
}

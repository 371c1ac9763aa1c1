/*
 * Holds a side sheet's state in one public field that other code reads and writes directly.
 */
package com.google.android.material.sidesheet;

/** A side sheet's behaviour; j is its state (2: settling, 0: none). */
public class SideSheetBehavior {
    public int j;
}

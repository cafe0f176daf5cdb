/*
 * Holds a single static method that does nothing when called.
 */
package com.zallefen.app.base;

public class EmptyHelper {
    public static void noOp(){
    }
}

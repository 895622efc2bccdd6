/*
 * Integer codes for call actions: connect, hang up or keep.
 */
package com.wp.wpim.entity.event;

public interface CallAction {
    public final int CONNECT = 1;
    public final int HANG_UP = 2;
    public final int KEEP = 3;
}

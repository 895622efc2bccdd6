package com.wp.realtime.Entity;

/**
 * Data of GET /api/trade/telephone/keep.
 */
public class KeepResponse {

    /** Remaining balance after this tick was billed. */
    public long balance;
}

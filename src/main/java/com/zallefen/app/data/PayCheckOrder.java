package com.zallefen.app.data;

/** A paid order waiting for the backend to confirm it. */
public class PayCheckOrder {
    private Long id;
    private long time;
    private int chargeId;

    public PayCheckOrder(Long id, long time, int chargeId) {
        this.id = id;
        this.time = time;
        this.chargeId = chargeId;
    }

    public Long getId() { return id; }

    public long getTime() { return time; }

    public int getChargeId() { return chargeId; }
}

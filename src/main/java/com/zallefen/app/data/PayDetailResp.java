/*
 * Response wrapper that carries one pay option with its per-mode prices.
 */
package com.zallefen.app.data;

public class PayDetailResp {
    public PayMode option;
}

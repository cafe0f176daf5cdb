package com.zallefen.app.data;

import java.util.List;

/** One page of wallet bills with the transaction types they can be filtered by. */
public class RspRecordsBillParams<T, K> {
    public List<T> records;
    public List<K> trans_types;
    public boolean has_more;
}

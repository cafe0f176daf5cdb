package com.zallefen.app.data;

import java.util.List;

/** One page of records from a paged list endpoint. */
public class RspRecordsParams<T> {
    public List<T> records;
    public boolean has_more;
    public int page;
    public int total;

    public List<T> getRecords() { return records; }
}

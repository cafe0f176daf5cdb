package com.zallefen.app.data;

/** A wallet transaction type (filter of the bill lists). */
public class TransType {
    public long id;
    public String type_desc;
}

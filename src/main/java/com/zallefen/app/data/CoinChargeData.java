/*
 * Holds one purchase option and carries it between screens as a Parcelable. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order and with the same types. If one
 * side adds, drops or moves a field, every later field is read from the wrong bytes.
 */
package com.zallefen.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A purchase option (coins or VIP) as the backend sends it; handed to the pay screen as a Parcelable. */
public class CoinChargeData implements Parcelable {
    public int id;
    public int account_type;
    public float value;
    public float extra_value;
    public float price;
    /**
     * Defaults to 1, which means no discount. At 1, showDiscount is false and getDiscountStr would
     * give "0%".
     */
    public float discount_rate = 1f;
    public int best_offer;
    public boolean isVip;
    public String name;
    public String payName;
    public String tips;
    public String group_id;
    public String google_prod_id;
    public String convertPrice;
    public String convertHead;
    public String convertUnit;

    public CoinChargeData() {
    }

    public String getTips() { return tips; }

    public String getGoogle_prod_id() { return google_prod_id; }

    public String getConvertPrice() { return convertPrice; }

    /**
     * Only the value 1 marks the best offer; 0 and any other value do not.
     */
    public boolean isBestOffer() { return best_offer == 1; }

    /**
     * Only rates strictly between 0 and 1 count. For example, 0.75 shows a discount, while 1, 0
     * and anything above 1 show none.
     */
    public boolean showDiscount() { return discount_rate > 0f && discount_rate < 1f; }

    /** The discount as a percentage, e.g. 0.8 -> "20%". */
    public String getDiscountStr() { return Math.round((1f - discount_rate) * 100) + "%"; }

    /** The amount received: value plus the extra value. */
    public int getChargeValue() { return (int) (value + extra_value); }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them: ints and floats first,
     * then the eight strings.
     */
    protected CoinChargeData(Parcel in) {
        id = in.readInt();
        account_type = in.readInt();
        value = in.readFloat();
        extra_value = in.readFloat();
        price = in.readFloat();
        discount_rate = in.readFloat();
        best_offer = in.readInt();
        // isVip travels as an int (1 or 0) because writeToParcel writes it with writeInt.
        isVip = in.readInt() == 1;
        name = in.readString();
        payName = in.readString();
        tips = in.readString();
        group_id = in.readString();
        google_prod_id = in.readString();
        convertPrice = in.readString();
        convertHead = in.readString();
        convertUnit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(account_type);
        out.writeFloat(value);
        out.writeFloat(extra_value);
        out.writeFloat(price);
        out.writeFloat(discount_rate);
        out.writeInt(best_offer);
        out.writeInt(isVip ? 1 : 0);
        out.writeString(name);
        out.writeString(payName);
        out.writeString(tips);
        out.writeString(group_id);
        out.writeString(google_prod_id);
        out.writeString(convertPrice);
        out.writeString(convertHead);
        out.writeString(convertUnit);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android looks up this static CREATOR field to rebuild the option on the receiving screen.
     */
    public static final Creator<CoinChargeData> CREATOR = new Creator<CoinChargeData>() {
        @Override
        public CoinChargeData createFromParcel(Parcel in) { return new CoinChargeData(in); }

        @Override
        public CoinChargeData[] newArray(int size) { return new CoinChargeData[size]; }
    };
}

/*
 * Lets one input row travel through an Android Parcel: writeToParcel writes label, unit, value,
 * input type and the required flag, and the Parcel constructor reads them back in that same order.
 */
package app.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One labelled input row of an {@link InputValuesDialog}; value holds the entered text after confirm.
 */
public final class InputItem implements Parcelable {

  public String label;
  public String unit;
  public String value;
  public int inputType;
  public boolean required;

  public InputItem(String label, String unit, String value, int inputType, boolean required) {
    this.label = label;
    this.unit = unit;
    this.value = value;
    this.inputType = inputType;
    this.required = required;
  }

  /**
   * The reads must stay in exactly the order writeToParcel writes; reordering one side alone
   * shifts every later field into the wrong member.
   */
  public InputItem(Parcel source) {
    label = source.readString();
    unit = source.readString();
    value = source.readString();
    inputType = source.readInt();
    // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back as
    // true.
    required = source.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(label);
    parcel.writeString(unit);
    parcel.writeString(value);
    parcel.writeInt(inputType);
    parcel.writeByte((byte) (required ? 1 : 0));
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild items from a Parcel, and uses
   * newArray for arrays of them.
   */
  public static final Creator<InputItem> CREATOR = new Creator<InputItem>() {
    @Override
    public InputItem createFromParcel(Parcel source) {
      return new InputItem(source);
    }

    @Override
    public InputItem[] newArray(int size) {
      return new InputItem[size];
    }
  };
}

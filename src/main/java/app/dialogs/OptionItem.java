/*
 * Holds one option row of a list dialog (label, selected, disabled) and lets it travel in a Bundle
 * as a Parcelable. Equality compares labels without regard to case, plus both flags. The hash
 * folds case the same way, so equal items hash alike. The Parcel constructor must read the fields
 * in the same order that writeToParcel writes them.
 */
package app.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

public final class OptionItem implements Parcelable {

  /**
   * Declares the label of the current item to be shown in this list.
   */
  public String label;

  /** Declares whether this option has been selected or not. */
  public boolean selected;

  /** Declares whether this option can be interacted with or not. */
  public boolean disabled;

  public OptionItem(String label, boolean selected) {
    this.label = label;
    this.selected = selected;
    this.disabled = false;
  }

  @Override
  public boolean equals(final Object other) {
    if (!(other instanceof OptionItem)) {
      return false;
    }

    OptionItem optionItem = (OptionItem) other;
    return label.equalsIgnoreCase(optionItem.label)
      && selected == optionItem.selected
      && disabled == optionItem.disabled;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    for (int i = 0; i < this.label.length(); i++) {
      // Each char goes through upper case and then lower case, so labels that equalsIgnoreCase
      // treats as equal give the same hash; the flags are left out, which equals permits. Example:
      // "Ab" and "aB" both give 31*97+98 = 3105.
      hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(this.label.charAt(i)));
    }
    return hash;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(label);
    parcel.writeByte((byte) (selected ? 1 : 0));
    parcel.writeByte((byte) (disabled ? 1 : 0));
  }

  public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
    @Override
    public OptionItem createFromParcel(Parcel source) {
      return new OptionItem(source);
    }

    @Override
    public OptionItem[] newArray(int size) {
      return new OptionItem[size];
    }
  };

  public OptionItem(Parcel source) {
    label = source.readString();
    selected = source.readByte() != 0;
    disabled = source.readByte() != 0;
  }
}

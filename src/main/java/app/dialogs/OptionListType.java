package app.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * List mode passed to OptionListDialog through its arguments bundle.
 */
public enum OptionListType implements Parcelable {
  /**
   * Declares the type of list to set the view with multiple possible options.
   */
  DIALOG_LIST_MULTIPLE_OPTIONS,

  /**
   * Declares the type of list to set the view with only one possible option.
   */
  DIALOG_LIST_EXCLUSIVE_OPTIONS,

  /**
   * Declares the type of list to set the view with only one possible option
   * and no more options selected.
   */
  DIALOG_LIST_ACTIONS;

  public static final Parcelable.Creator<OptionListType> CREATOR =
    new Parcelable.Creator() {
      @Override
      public Object createFromParcel(Parcel source) {
        // Stored as an ordinal, so reordering the constants changes what parceled values mean. An
        // out-of-range int throws.
        return OptionListType.values()[source.readInt()];
      }

      @Override
      public Object[] newArray(int size) {
        return new OptionListType[size];
      }
    };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Must match the readInt in CREATOR.
    dest.writeInt(this.ordinal());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

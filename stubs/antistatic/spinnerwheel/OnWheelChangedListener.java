// Stand-in for android-spinnerwheel's change listener (the library is not served for androidx).
package antistatic.spinnerwheel;

/**
 * Told each time the wheel's current item changes.
 */
public interface OnWheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldIndex, int newIndex);
}

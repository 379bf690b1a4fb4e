// Stand-in for android-spinnerwheel's scroll listener (the library is not served for androidx).
package wheel;

/**
 * Told when a wheel starts moving and when it comes to rest.
 */
public interface OnSetpointScrollListener {

    void onScrollingStarted();

    void onScrollingStopped();
}

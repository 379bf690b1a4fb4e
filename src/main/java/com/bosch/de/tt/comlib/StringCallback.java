/*
 * Wraps a native string callback by its address in swigCPtr and forwards handle to it through
 * ComLibJNI. The no-argument constructor creates and owns the native object and connects this
 * instance so subclass overrides can be called; delete frees it only when owned.
 */
package com.bosch.de.tt.comlib;

public class StringCallback {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public StringCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ComLibJNI.delete_StringCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void handle(String arg0) {
    // Unlike the listener wrappers, this always calls one native entry, subclass or not.
    ComLibJNI.StringCallback_handle(swigCPtr, this, arg0);
  }

  public StringCallback() {
    this(ComLibJNI.new_StringCallback(), true);
    ComLibJNI.StringCallback_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ComLibJNI.StringCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ComLibJNI.StringCallback_change_ownership(this, swigCPtr, true);
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}

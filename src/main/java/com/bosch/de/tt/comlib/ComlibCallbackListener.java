/*
 * Wraps a native listener object, kept by its address in swigCPtr, and forwards OnSuccess and
 * OnError to it through ComLibJNI. The no-argument constructor creates and owns the native object,
 * then connects this Java instance to it so native calls can reach overrides in subclasses. delete
 * frees the native object only when owned, then zeroes the address.
 */
package com.bosch.de.tt.comlib;

public class ComlibCallbackListener {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ComlibCallbackListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ComlibCallbackListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Dropping ownership and zeroing swigCPtr make a repeat call from finalize or
        // swigDirectorDisconnect a no-op, so nothing is freed twice.
        swigCMemOwn = false;
        ComLibJNI.delete_ComlibCallbackListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void OnSuccess(String retval) {
    if (getClass() == ComlibCallbackListener.class) ComLibJNI.ComlibCallbackListener_OnSuccess(swigCPtr, this, retval); else ComLibJNI.ComlibCallbackListener_OnSuccessSwigExplicitComlibCallbackListener(swigCPtr, this, retval);
  }

  public void OnError(String retval) {
    if (getClass() == ComlibCallbackListener.class) ComLibJNI.ComlibCallbackListener_OnError(swigCPtr, this, retval); else ComLibJNI.ComlibCallbackListener_OnErrorSwigExplicitComlibCallbackListener(swigCPtr, this, retval);
  }

  public ComlibCallbackListener() {
    this(ComLibJNI.new_ComlibCallbackListener(), true);
    ComLibJNI.ComlibCallbackListener_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ComLibJNI.ComlibCallbackListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ComLibJNI.ComlibCallbackListener_change_ownership(this, swigCPtr, true);
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}

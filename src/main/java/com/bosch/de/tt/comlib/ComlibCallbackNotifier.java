/*
 * Wraps a native notifier built around a ComlibCallbackListener and forwards Success and Error to
 * it through ComLibJNI, choosing the SwigExplicit entry when called on a subclass. Its constructor
 * hands the native side the listener's address and the listener object, owns the result, and
 * connects this instance for native calls into overrides; delete frees the native object once,
 * only if owned.
 */
package com.bosch.de.tt.comlib;

public class ComlibCallbackNotifier {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ComlibCallbackNotifier(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ComlibCallbackNotifier obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ComLibJNI.delete_ComlibCallbackNotifier(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Success(String retval) {
    if (getClass() == ComlibCallbackNotifier.class) ComLibJNI.ComlibCallbackNotifier_Success(swigCPtr, this, retval); else ComLibJNI.ComlibCallbackNotifier_SuccessSwigExplicitComlibCallbackNotifier(swigCPtr, this, retval);
  }

  public void Error(String retval) {
    if (getClass() == ComlibCallbackNotifier.class) ComLibJNI.ComlibCallbackNotifier_Error(swigCPtr, this, retval); else ComLibJNI.ComlibCallbackNotifier_ErrorSwigExplicitComlibCallbackNotifier(swigCPtr, this, retval);
  }

  public ComlibCallbackNotifier(ComlibCallbackListener listener) {
    // A null listener is passed on as address 0 rather than failing here in Java.
    this(ComLibJNI.new_ComlibCallbackNotifier(ComlibCallbackListener.getCPtr(listener), listener), true);
    ComLibJNI.ComlibCallbackNotifier_director_connect(this, swigCPtr, true, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ComLibJNI.ComlibCallbackNotifier_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ComLibJNI.ComlibCallbackNotifier_change_ownership(this, swigCPtr, true);
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}

/*
 * Keeps connection settings in a native structure reached through swigCPtr: gateway id and
 * password, server and jump host, jump host port, user agent, user password and a
 * secure-communication flag. Each getter or setter reads or writes one field through ComLibJNI, so
 * values live natively rather than in Java fields. The no-argument constructor allocates and owns
 * the structure, and unlike the callback wrappers it makes no connect call.
 */
package com.bosch.de.tt.comlib;

public class userdata_t {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public userdata_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(userdata_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Once deleted, swigCPtr is 0 and later getters and setters pass 0 to native code.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ComLibJNI.delete_userdata_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGatewayId(String value) {
    ComLibJNI.userdata_t_gatewayId_set(swigCPtr, this, value);
  }

  public String getGatewayId() {
    return ComLibJNI.userdata_t_gatewayId_get(swigCPtr, this);
  }

  public void setGatewayPassword(String value) {
    ComLibJNI.userdata_t_gatewayPassword_set(swigCPtr, this, value);
  }

  public String getGatewayPassword() {
    return ComLibJNI.userdata_t_gatewayPassword_get(swigCPtr, this);
  }

  public void setServerHost(String value) {
    ComLibJNI.userdata_t_serverHost_set(swigCPtr, this, value);
  }

  public String getServerHost() {
    return ComLibJNI.userdata_t_serverHost_get(swigCPtr, this);
  }

  public void setJumpHost(String value) {
    ComLibJNI.userdata_t_jumpHost_set(swigCPtr, this, value);
  }

  public String getJumpHost() {
    return ComLibJNI.userdata_t_jumpHost_get(swigCPtr, this);
  }

  /**
   * The port is a String field, so callers supply it as text.
   */
  public void setJumpHostPort(String value) {
    ComLibJNI.userdata_t_jumpHostPort_set(swigCPtr, this, value);
  }

  public String getJumpHostPort() {
    return ComLibJNI.userdata_t_jumpHostPort_get(swigCPtr, this);
  }

  public void setUserAgent(String value) {
    ComLibJNI.userdata_t_userAgent_set(swigCPtr, this, value);
  }

  public String getUserAgent() {
    return ComLibJNI.userdata_t_userAgent_get(swigCPtr, this);
  }

  public void setUserPassword(String value) {
    ComLibJNI.userdata_t_userPassword_set(swigCPtr, this, value);
  }

  public String getUserPassword() {
    return ComLibJNI.userdata_t_userPassword_get(swigCPtr, this);
  }

  public void setUseSecureCommunication(boolean value) {
    ComLibJNI.userdata_t_useSecureCommunication_set(swigCPtr, this, value);
  }

  public boolean getUseSecureCommunication() {
    return ComLibJNI.userdata_t_useSecureCommunication_get(swigCPtr, this);
  }

  public userdata_t() {
    // Owning the new structure means delete or finalize frees it; the two-argument constructor
    // frees only when cMemoryOwn was true.
    this(ComLibJNI.new_userdata_t(), true);
  }

}

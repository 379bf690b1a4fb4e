/*
 * Runs device and app self-checks. One method reports assistive services from the secure
 * accessibility setting and the feedback types of the enabled services. The other hashes the
 * bundled native library and each signing certificate with SHA-256 and compares them with allowed
 * lists. It also rejects debuggable builds and caches the combined verdict in a static field, so
 * the work runs once per process.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.bosch.de.tt.prowaterheater.BuildConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.List;

import encoding.HexEncoder;

public class IntegrityUtils {

    /**
     * Cached verdict of isAppIntegrityValid: null until the first call, then the AND of the three
     * checks; a false result is cached too and is not re-evaluated later in the process.
     */
    public static Boolean appIntegrityValid;
    /**
     * Each entry is 32 colon-separated hex byte pairs, the length of a SHA-256 digest, compared
     * case-insensitively with the hashed signing certificates.
     */
    public static final String[] knownSignatures = new String[]{
            "5F:BA:68:7F:A4:27:08:91:04:22:E3:88:18:B8:05:8C:D9:12:07:B0:29:0B:53:F3:9C:22:C9:DD:03:2B:DE:F0",
            "50:54:47:C5:4B:93:9C:FA:49:76:DC:16:8F:50:1E:EF:85:15:00:37:45:28:6B:11:34:62:9C:D7:ED:99:39:46"
    };

    /**
     * Checks if the screen reader is enabled
     * @param context Application context
     * @return true if screen reader is enabled
     */
    public static boolean isAccessibilityScreenReaderEnabled(final Context context) {
        int accessibilityEnabled;
        try {
            // A missing ACCESSIBILITY_ENABLED setting is treated as 0, which sends control to the
            // service-list check; a value of 1 skips it and returns true.
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.getMessage();
            accessibilityEnabled = 0;
        }

        boolean accessibilityEnabledFlag = (accessibilityEnabled == 1);
        if(!accessibilityEnabledFlag) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            List<AccessibilityServiceInfo> services = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK);
            // result stays true only if every enabled service reports feedbackType 7, and an empty
            // list also leaves it true; in both cases the method returns false. Example: types 7
            // then 1 set result to false at the second service, and the method returns true.
            boolean result = true;
            for (AccessibilityServiceInfo service : services) {
                AccessibilityServiceInfo.feedbackTypeToString(service.feedbackType);
                // 7 = spoken | haptic | audible feedback
                if(7 != service.feedbackType) {
                    result = false;
                    break;
                }
            }
            if(result){
                return false;
            }
        }

        return true;
    }

    /**
     * 1. Checks the SHA-256 of the native library against the allowed checksums.
     * 2. Checks the signing certificate against the known signatures.
     * 3. Checks if the app is debuggable.
     *
     * @param context
     * @return {@link Boolean#TRUE} if the app integrity is valid, {@link Boolean#FALSE} if not.
     */
    public static boolean isAppIntegrityValid(final Context context) {

        // The checks run only on the first call; each stage ANDs into appIntegrityValid, so any
        // failing stage makes the final value false.
        if (appIntegrityValid == null) {
            //check the checksum of the native library
            String[] allowedChecksums = BuildConfig.ALLOWED_CHECKSUMS;
            boolean allowedHashes = false;

            FileInputStream fileInputStream = null;
            DigestInputStream digestInputStream = null;
            try {
                final String libraryName = "libcomlib-android.so";
                final String fileSeparator = File.separator;
                // libraryName has no separator, so lastIndexOf gives -1 and, with the
                // one-character separator, offset becomes -1 + 1 = 0, which appends the full name
                // to nativeLibraryDir.
                final int offset = libraryName.lastIndexOf(fileSeparator) + fileSeparator.length();
                final ApplicationInfo appInfo = context.getApplicationInfo();
                final String filePath = appInfo.nativeLibraryDir + fileSeparator + (offset == -1 ? "" : libraryName.substring(offset));
                final File file = new File(filePath);

                // A missing library, or a path that is not a regular file, leaves allowedHashes
                // false and fails the whole check.
                if (file.exists() && file.isFile()) {
                    fileInputStream = new FileInputStream(file);

                    final MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    digestInputStream = new DigestInputStream(fileInputStream, instance);

                    final byte[] digest_buffer = new byte[1024];
                    // Reads 1024-byte chunks until read returns -1 at the end of the file.
                    for (int digestStatus = digestInputStream.read(digest_buffer); digestStatus > -1; digestStatus = digestInputStream.read(digest_buffer)) {
                        //reading the whole file feeds the digest
                    }

                    final byte[] digest = digestInputStream.getMessageDigest().digest();
                    // The hex form is built with a null separator argument, unlike the colon
                    // separator used for certificates, and is matched case-insensitively; an empty
                    // allowed list never matches.
                    final String sha = HexEncoder.toHex(null, digest);
                    for (final String checksum : allowedChecksums) {
                        allowedHashes = allowedHashes || checksum.equalsIgnoreCase(sha);

                        if (allowedHashes) {
                            break;
                        }
                    }
                } else {
                    file.getCanonicalPath();
                }
            } catch (final Exception exception) {
                exception.getMessage();
            } finally {
                // Both streams are closed whether hashing succeeded or threw, and close failures
                // are ignored; an exception before a match leaves allowedHashes false.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (final IOException ex) {
                    }
                }
                if (digestInputStream != null) {
                    try {
                        digestInputStream.close();
                    } catch (final IOException ex) {
                    }
                }
            }
            appIntegrityValid = allowedHashes;

            //check the signing certificate
            boolean knownSignature = false;
            try {
                final PackageManager packageManager = context.getPackageManager();
                final String packageName = context.getPackageName();
                final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                final MessageDigest instance = MessageDigest.getInstance("SHA-256");
                // The loop stops once a certificate matches, and any exception, such as a missing
                // package, leaves knownSignature false.
                for (int j = 0; j < packageInfo.signatures.length && !knownSignature; j++) {
                    Signature signature = packageInfo.signatures[j];
                    instance.update(signature.toByteArray());
                    // digest() also resets the MessageDigest, so each certificate is hashed on its
                    // own even though one instance is reused.
                    final byte[] digest = instance.digest();
                    final String sha = HexEncoder.toHex(":", digest);
                    for (String knownSignature1 : knownSignatures) {
                        knownSignature = knownSignature || knownSignature1.equalsIgnoreCase(sha);

                        if (knownSignature) {
                            break;
                        }
                    }
                }
            } catch (final Exception exception) {
                exception.getMessage();
            }
            appIntegrityValid = (knownSignature && appIntegrityValid);

            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            // A clear FLAG_DEBUGGABLE bit means not debuggable; a debuggable app fails even with a
            // valid library and signature.
            final boolean notDebuggable = (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
            appIntegrityValid = (notDebuggable && appIntegrityValid);
        }

        return appIntegrityValid;
    }
}

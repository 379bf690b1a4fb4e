package async;

import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;
import androidx.core.provider.SelfDestructiveThread;

import java.util.ArrayList;

/**
 * Callbacks waiting for the result of a request, by request key. Guard with {@link #lock}.
 */
public final class PendingRequests {
    public static final Object lock = new Object();
    public static final SimpleArrayMap<String, ArrayList<SelfDestructiveThread.ReplyCallback<Response>>> pending = new SimpleArrayMap<>();

    /**
     * The result of a request: code 0 with the loaded value, or a failure code.
     */
    public static final class Response {
        public Typeface value;
        public int code;
    }
}

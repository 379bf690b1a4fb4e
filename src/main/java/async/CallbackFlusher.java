package async;

import androidx.core.provider.SelfDestructiveThread;

import java.util.ArrayList;

/**
 * Passes a response to every callback pending under a key, after removing
 * them from {@link PendingRequests}. Does nothing if none are pending.
 */
public final class CallbackFlusher implements SelfDestructiveThread.ReplyCallback<PendingRequests.Response> {
	
	public final String key;
	
	public CallbackFlusher(String key) {
		this.key = key;
	}

	@Override
	public final void onReply(PendingRequests.Response in) {
		final ArrayList<SelfDestructiveThread.ReplyCallback<PendingRequests.Response>> callbacks;
		
		// Taking and removing the list under the lock means each callback runs once, and a later
		// flush finds nothing.
		synchronized (PendingRequests.lock) {
			callbacks = PendingRequests.pending.get(this.key);
			
			if (callbacks == null) return;				
			PendingRequests.pending.remove(this.key);
		}
		
		// Callbacks run outside the lock, so they can use PendingRequests without blocking on it.
		for (int i = 0; i < callbacks.size(); i++)
			callbacks.get(i).onReply(in);
	}
}

package async;

import android.os.Handler;

import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.core.provider.SelfDestructiveThread;

/**
 * Adapts a {@link FontCallback} to a {@link SelfDestructiveThread.ReplyCallback}
 * receiving a {@link PendingRequests.Response}.
 */
public final class ResultCallbackAdapter implements SelfDestructiveThread.ReplyCallback {
	
	public final FontCallback delegate;
	public final Handler handler;
	
	public ResultCallbackAdapter(FontCallback delegate) {
		this.delegate = delegate;
		// No handler is given, so the delegate always receives null.
		this.handler = null;
	}
	
	/**
	 * Reports failure code 1 for a missing response, the value for response
	 * code 0, and the response code otherwise.
	 */
	@Override
	public final void onReply(Object arg) {
		PendingRequests.Response response = (PendingRequests.Response) arg;
		
		// A null response counts as failure code 1; code 0 means success.
		if (response == null)
			this.delegate.callbackFailAsync(1, this.handler);
		
		else if (response.code == 0) 
			this.delegate.callbackSuccessAsync(response.value, this.handler);
		
		else this.delegate.callbackFailAsync(response.code, this.handler);
	}
}

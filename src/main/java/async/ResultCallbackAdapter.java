package async;

import android.os.Handler;

import handlers.ResultSinks;

import results.ResultHandler;

/**
 * Adapts a {@link ResultHandler} to a {@link TaskExecutor.ResultCallback}
 * receiving a {@link PendingRequests.Response}.
 */
public final class ResultCallbackAdapter implements TaskExecutor.ResultCallback {
	
	public final ResultHandler delegate;
	public final Handler handler;
	
	public ResultCallbackAdapter(ResultSinks.Sink delegate) {
		this.delegate = delegate;
		// No handler is given, so the delegate always receives null.
		this.handler = null;
	}
	
	/**
	 * Reports failure code 1 for a missing response, the value for response
	 * code 0, and the response code otherwise.
	 */
	@Override
	public final void onResult(Object arg) {
		PendingRequests.Response response = (PendingRequests.Response) arg;
		
		// A null response counts as failure code 1; code 0 means success.
		if (response == null)
			this.delegate.onFailure(1, this.handler);
		
		else if (response.code == 0) 
			this.delegate.onSuccess(response.value, this.handler);
		
		else this.delegate.onFailure(response.code, this.handler);
	}
}

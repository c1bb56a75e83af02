/*
 * Holds one pending result for a ServiceClient and hands it to a subclass through deliver. deliver
 * reads the result under the proxy's own lock, calls onResult outside that lock when the result is
 * non-null, marks the proxy delivered, then detaches. Detaching clears the result and removes the
 * proxy from the host's pending-request collection while holding that collection's lock.
 */
package app.client;

public abstract class CallbackProxy {
    final ServiceClient host;
    private boolean delivered;
    private Object result;
    
    public CallbackProxy(final ServiceClient host, final Object result) {
        this.host = host;
        this.result = result;
        this.delivered = false;
    }
    
    public final void deliver() {
        final Object result;
        synchronized (this) {
            result = this.result;
            if (this.delivered) {
                // The reuse warning is built but never reported
                final String string = this.toString();
                final StringBuilder sb = new StringBuilder();
                sb.append("Callback proxy ");
                sb.append(string);
                sb.append(" being reused. This is not safe.");
            }
        }
        // A null result, including one already cleared by clearResult or detach, skips onResult
        // but still marks the proxy delivered and detaches it.
        if (result != null) {
            this.onResult(result);
        }
        // delivered is set only after onResult returns, so an exception thrown from onResult
        // leaves it false and skips detach.
        synchronized (this) {
            this.delivered = true;
        }
        this.detach();
    }
    
    public final void clearResult() {
        synchronized (this) {
            this.result = null;
        }
    }
    
    public final void detach() {
        this.clearResult();
        // Locks on the object returned by getPendingRequests, so the removal is serialized with
        // any other block that locks that same collection.
        synchronized (ServiceClient.getPendingRequests(this.host)) {
            ServiceClient.getPendingRequests(this.host).remove(this);
        }
    }
    
    protected abstract void onResult(final Object p0);
    
    protected abstract void onFailure();
}

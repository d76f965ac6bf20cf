/*
 * Turns Android's per-view click callback into a call on one shared Listener, passing a fixed
 * integer source id so a single receiver can tell which bound view fired.
 */
package com.fenvarix.massageenvy.generated.callback;

/**
 * Forwards view clicks to the listener together with the source id.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        // The id is the one given at construction, and the clicked view is passed along as well.
        mListener._internalCallbackOnClick(mSourceId, view);
    }

	public interface Listener {
	    public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
	}
}

/*
 * Click listener that keeps a reference to the IPSDKVideoFragment given to its constructor; its
 * onClick does nothing.
 */
package org.talroro.sdk.feature.details.fragment;

import android.view.View;

public class IPSDKVideoFragment$1 implements View.OnClickListener {

	public final IPSDKVideoFragment outerFragment;

	public IPSDKVideoFragment$1(IPSDKVideoFragment fragment) {
		outerFragment = fragment;
	}

	@Override
	public void onClick(View paramAnonymousView) {
	}

}

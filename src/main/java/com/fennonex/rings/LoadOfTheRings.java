// Stand-in for the game engine's activity: CallActivity starts the screens from its running instance
package com.fennonex.rings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class LoadOfTheRings extends Activity {
	/**
	 * getContext returns null until the first onCreate has run, and after that the instance
	 * created most recently.
	 */
	private static LoadOfTheRings context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}

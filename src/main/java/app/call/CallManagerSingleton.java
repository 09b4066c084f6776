/*
 * Supplies one shared CallManager, built on first request through Android's Singleton helper.
 */
package app.call;

import android.util.Singleton;

public final class CallManagerSingleton extends Singleton
{
	@Override
	public final Object create()
	{
		return new CallManager();
	}
}

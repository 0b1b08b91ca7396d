/*
 * Relays the music player's track-change broadcast to a callback: init builds a receiver, stores
 * the listener on it and registers it for the metachanged action, and every broadcast passes the
 * intent's artist and track extras to that listener, in that order.
 */
package usa.volumebooster.headphonebooster.soundmaximizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SongInfoReceiver extends BroadcastReceiver
{
	private OnMetaChanged listener;

	public static void init(Context c, OnMetaChanged l)
	{
		SongInfoReceiver receiver = new SongInfoReceiver();
		receiver.listener = l;
		c.registerReceiver(receiver, new IntentFilter("com.android.music.metachanged"));
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		listener.onMetaChanged(intent.getStringExtra("artist"), intent.getStringExtra("track"));
	}

	public interface OnMetaChanged
	{
		public void onMetaChanged(String artistName, String trackName);
	}
}

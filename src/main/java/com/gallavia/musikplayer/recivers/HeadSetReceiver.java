/*
 * Relays headset events to the context that delivered the broadcast, and that context must
 * implement MediaControls. Unplugging pauses playback, while the headset or media keys toggle,
 * skip forward or skip back. Only key-down events act, so one press triggers one call.
 */
package com.gallavia.musikplayer.recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

public class HeadSetReceiver extends BroadcastReceiver {

	public HeadSetReceiver() {
	}

	public interface MediaControls{

		void togglePlayPause();
		void skipNext();

		void skipPrevious();

		void pausePlayback();
	}

	MediaControls controls;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The cast is redone on every broadcast, and a context that does not implement
		// MediaControls throws ClassCastException here.
		controls = (MediaControls) context;
		if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
			// A missing extra yields -1, which, like any nonzero state, falls into default and
			// does nothing.
			int state = intent.getIntExtra("state", -1);
			switch(state) {
				case 0:
					controls.pausePlayback();
					//Headset is unplugged
					break;
				default:
					break;
			}
		}
		if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)){
			KeyEvent event=intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			int key=event.getKeyCode();
			int action=event.getAction();
			Log.i("keycode", String.valueOf(key));
			Log.i("action", String.valueOf(action));
			if(key==KeyEvent.KEYCODE_HEADSETHOOK||key==KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE){
			if(action==KeyEvent.ACTION_DOWN){

			controls.togglePlayPause();
			}
			}
			if(key==KeyEvent.KEYCODE_MEDIA_NEXT&&action==KeyEvent.ACTION_DOWN){
				controls.skipNext();

			}
			if(key==KeyEvent.KEYCODE_MEDIA_PREVIOUS&&action==KeyEvent.ACTION_DOWN){
				controls.skipPrevious();
			}
		}

	}

}

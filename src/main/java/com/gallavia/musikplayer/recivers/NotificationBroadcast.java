/*
 * Turns media-button presses, custom notification actions and ringing calls into PlaybackControls
 * calls, reading the shared PlayerState flags to choose between play and pause. Each broadcast
 * saves its context and registers CallStateListener, which later uses that saved context to pause
 * when the phone rings. The delete action stops MusikSerice and, when the foreground task carries
 * the app's label, sets PlayerState.exitRequested for other code to act on.
 */
package com.gallavia.musikplayer.recivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.gallavia.musikplayer.SplashScreen;
import com.gallavia.musikplayer.activity.HomeBaseActivity;
import com.gallavia.musikplayer.utils.PlayerState;
import com.gallavia.musikplayer.manager.MusikSerice;
import com.gallavia.musikplayer.manager.PlaybackControls;

import java.util.List;

public class NotificationBroadcast extends BroadcastReceiver {
	/**
	 * Last context seen by onReceive; CallStateListener reads it, so it is assigned before the
	 * listener is registered.
	 */
	Context context;
	TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener = new CallStateListener();

	/**
	 * Uses the runtime class, so a subclass reports its own name rather than this one.
	 */
	public String getReceiverName() {
		return NotificationBroadcast.this.getClass().getName();
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		this.context = context;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null)
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

			if (event == null)
				return;
			// One press delivers a down and an up event, and keeping only down stops a single
			// press from acting twice.
			if (event.getAction() != KeyEvent.ACTION_DOWN)
				return;
			switch (event.getKeyCode()) {

				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				case KeyEvent.KEYCODE_HEADSETHOOK:
					// Toggles from the shared flag: when PlayerState.paused is true the key
					// resumes, otherwise it pauses.
					if (PlayerState.paused) {
						PlaybackControls.playSong(context);

					} else {
						PlaybackControls.pauseSong(context);
					}
					break;
				// Stop is consumed with no playback change, so it never reaches the relaunch
				// branch below.
				case KeyEvent.KEYCODE_MEDIA_STOP:
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					Log.d("TAG", "TAG: " + "KEYCODE_MEDIA_NEXT");
					PlaybackControls.playNextSong(context);
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					Log.d("TAG", "TAG: " + "KEYCODE_MEDIA_PREVIOUS");
					PlaybackControls.playPreviousSong(context);
					break;
				// Any other key code brings the app up, and FLAG_ACTIVITY_NEW_TASK is needed
				// because a receiver's context is not an activity.
				default:
					context.startActivity(new Intent(context,SplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));// Relaunching application
					break;
			}

		} else if ("com.gallavia.musikplayer.play".equals(intent.getAction())) {

			PlaybackControls.playSong(context);

		} else if ("com.gallavia.musikplayer.pause".equals(intent.getAction())) {

			PlaybackControls.pauseSong(context);

		} else if ("com.gallavia.musikplayer.next".equals(intent.getAction())) {

			PlaybackControls.playNextSong(context);

		} else if ("com.gallavia.musikplayer.delete".equals(intent.getAction())) {

			// Delete acts only while PlayerState.paused is set; otherwise this action has no
			// effect.
			if (PlayerState.paused) {
				context.stopService(new Intent(context, MusikSerice.class));

				String runningPackage = null;
				if (context.getSystemService(Context.ACTIVITY_SERVICE)!=null) {
					// getRunningTasks(1) asks only for the topmost task, so runningPackage names
					// whatever package is in front.
					ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
					// With no screen of the app left there is no task, and runningPackage stays null.
					List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
					if (!tasks.isEmpty())
						runningPackage = tasks.get(0).topActivity.getPackageName();
				}
				PackageManager pm = context.getPackageManager();
				PackageInfo info = null;
				try {
					info = pm.getPackageInfo(runningPackage, 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// Only flag the exit when this app is in the foreground
				if (info != null && info.applicationInfo.loadLabel(pm).toString().equals("Musik")) {
					// Nothing exits here; the flag is left for code that reads PlayerState.
					PlayerState.exitRequested = true;
				}
			}
		} else if ("com.gallavia.musikplayer.previous".equals(intent.getAction())) {

			PlaybackControls.playPreviousSong(context);
		}
		else if ("com.gallavia.musikplayer.open".equals(intent.getAction())) {

			Intent openIntent = new Intent(context,HomeBaseActivity.class);
			openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(openIntent);
		}
	}

	class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Only the ringing state pauses; off-hook and idle go straight to the superclass
			// without resuming.
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				// Pause audio on an incoming call.
				PlaybackControls.pauseSong(context);
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}


}

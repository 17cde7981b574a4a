/*
 * Turns user playback commands into messages for MusikSerice. Play and pause go as strings to
 * PlayerState.controlHandler. Next and previous change PlayerState.position and post an empty
 * message to PlayerState.playbackHandler, which restarts playback at the new index. Next and
 * previous act only while MusikSerice is running, as checked through MusicUtils with the given
 * context.
 */
package com.gallavia.musikplayer.manager;

import android.content.Context;

import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.utils.PlayerState;

import java.util.Random;

public class PlaybackControls {
	static String tag = "Controls";

	public static void playSong(Context context){
		sendCommand("Play");
	}

	private static void sendCommand(String command) {
		try{
			// A null controlHandler throws here and the exception is caught, so a command sent
			// before the service starts is dropped.
			PlayerState.controlHandler.sendMessage(PlayerState.controlHandler.obtainMessage(0, command));
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void pauseSong(Context context){
		sendCommand("Pause");
	}

	public static void playNextSong(Context context){

		if(MusicUtils.isServiceRunning(MusikSerice.class.getName(), context)){
			if((PlayerState.songs != null && PlayerState.songs.size() > 0)){
				// Shuffled, a random index other than the current one is played.
				if(PlayerState.shuffle){
					Random random = new Random();
					int newSong = PlayerState.position;
					// a single song has no other song to pick
					while(newSong == PlayerState.position && PlayerState.songs.size() > 1){
						newSong = random.nextInt(PlayerState.songs.size()); 
					}
					PlayerState.position = newSong; 
					if(PlayerState.playbackHandler!=null){
						PlayerState.playbackHandler.sendMessage(PlayerState.playbackHandler.obtainMessage());
					}
				}
				else{
					// Sequential order wraps around; with 4 songs, index 3 goes to 0.
					if (PlayerState.position < PlayerState.songs.size() - 1){
						PlayerState.position += 1; 
						if(PlayerState.playbackHandler!=null){
							PlayerState.playbackHandler.sendMessage(PlayerState.playbackHandler.obtainMessage());
						}
					} 
					else{
						PlayerState.position = 0; 
						if(PlayerState.playbackHandler!=null){
							PlayerState.playbackHandler.sendMessage(PlayerState.playbackHandler.obtainMessage());
						}
					} 
				}
			}
			// Cleared whenever the service is running, even for an empty list, because the posted
			// message starts a song playing.
			PlayerState.paused = false; 
		} 
	}

	public static void playPreviousSong(Context context){
		if(MusicUtils.isServiceRunning(MusikSerice.class.getName(), context)){
			if((PlayerState.songs != null && PlayerState.songs.size() > 0)){
				// Previous wraps the other way; with 4 songs, index 0 goes to 3.
				if (PlayerState.position > 0){
					PlayerState.position -= 1; 
					if(PlayerState.playbackHandler!=null){
						PlayerState.playbackHandler.sendMessage(PlayerState.playbackHandler.obtainMessage());
					}
				} 
				else{
					PlayerState.position = (PlayerState.songs.size() - 1); 
					if(PlayerState.playbackHandler!=null){
						PlayerState.playbackHandler.sendMessage(PlayerState.playbackHandler.obtainMessage());
					}
				} 
			}
			PlayerState.paused = false; 
		} 
	}

}

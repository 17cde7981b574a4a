/*
 * Binds each song to a row showing title, artist, formatted length and cover art, and on tap hands
 * the whole list to the shared player state before starting playback.
 */
package com.gallavia.musikplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.activity.AlbumActivity;
import com.gallavia.musikplayer.activity.ArtistActivity;
import com.gallavia.musikplayer.activity.GenereActivity;
import com.gallavia.musikplayer.activity.HomeBaseActivity;
import com.gallavia.musikplayer.activity.PlayListActivity;
import com.gallavia.musikplayer.beans.SongBean;
import com.gallavia.musikplayer.manager.MusikSerice;
import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.utils.PlayerState;
import com.gallavia.musikplayer.viewholder.SongViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Song rows. A tap makes the list the queue, starts MusikSerice and refreshes the now-playing
 * image of the screen named by type: "1" album, "2" artist, "3" playlist, "4" genre, else home.
 */
public class SongAdapter extends RecyclerView.Adapter<SongViewHolder> {

    /**
     * Held by reference, and on tap this same list object becomes the shared queue, so later
     * changes to it also reach the player.
     */
    private ArrayList<SongBean> songs;
    /**
     * Must not be null, because a switch on a null String throws NullPointerException.
     */
    private String type;
    /**
     * Must be the activity matching type, since the tap handler casts it to that class.
     */
    private Context context;

    public SongAdapter(ArrayList<SongBean> songs, String type, Context context) {
        this.songs = songs;
        this.type = type;
        this.context = context;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(context).inflate(R.layout.song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongViewHolder holder, int position) {
        SongBean song = songs.get(position);
        holder.titleText.setText(song.getTitle());
        holder.artistText.setText(song.getArtist());
        // The duration is narrowed to int milliseconds before formatting.
        holder.durationText.setText(MusicUtils.formatDuration((int) song.getDuration()));
        // The art uri is built from the artist id slot, which SongsFragment fills with the album
        // id; the logo shows while loading and when loading fails.
        Picasso.with(context).load(MusicUtils.getAlbumArtUri(song.getArtistId())).placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop().into(holder.albumArt);
        holder.songLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerState.songs = songs;
                // The position is read at tap time rather than captured at bind time, so it stays
                // right after rows move.
                PlayerState.position = holder.getAdapterPosition();
                // All shared fields are written before startService, so they are already in place
                // when the service is asked to start.
                PlayerState.noSongToPlay = false;
                PlayerState.paused = false;
                context.startService(new Intent(context, MusikSerice.class));
                switch (type) {
                    case "1":
                        ((AlbumActivity) context).updateNowPlayingImage();
                        break;
                    case "2":
                        ((ArtistActivity) context).updateNowPlayingImage();
                        break;
                    case "3":
                        ((PlayListActivity) context).updateCoverImage();
                        break;
                    case "4":
                        ((GenereActivity) context).updateNowPlayingImage();
                        break;
                    default:
                        ((HomeBaseActivity) context).updateNowPlayingImage();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return songs == null ? 0 : songs.size();
    }
}

/*
 * Lists either recent songs or favorites, chosen by the "list" extra, in a RecyclerView through
 * SongAdapter, with a banner ad below. A round cover image shows art for the current song, loaded
 * with Picasso from the album-art URI for its artist id. onResume refreshes the cover only while
 * MusikSerice runs. The header button opens NowPlaying only when the shared song list is
 * non-empty.
 */
package com.gallavia.musikplayer.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.Views.CircularImageView;
import com.gallavia.musikplayer.adapter.SongAdapter;
import com.gallavia.musikplayer.beans.SongBean;
import com.gallavia.musikplayer.database.MusicDatabaseHelper;
import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.utils.PlayerState;
import com.gallavia.musikplayer.manager.MusikSerice;
import com.gallavia.musikplayer.manager.RecentSongs;

import java.util.ArrayList;
import java.util.Random;

public class PlayListActivity extends AppCompatActivity {

    /**
     * Stays null when the "list" extra is absent or is neither "1" nor "2", and is passed to
     * SongAdapter as it is.
     */
    private ArrayList<SongBean> songs;
    private CircularImageView coverImage;
    private Random random;
    private TextView titleText;
    private RecyclerView recyclerView;
    private SongAdapter songListAdapter;
    private String listName;
    private AdView facebookAd;

    /**
     * Click handler that opens NowPlaying only when the shared list has songs; otherwise it shows
     * a long toast.
     */
    public void goTOPlayActivityfromPlaylist(View view) {
        if (PlayerState.songs != null && PlayerState.songs.size() > 0) {
            startActivity(new Intent(this, NowPlaying.class));
        } else {
            Toast.makeText(this, "Songs List Empty.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * No empty-list guard here, so PlayerState.songs must be non-empty and position valid.
     */
    public void updateCoverImage() {
        coverImage.setVisibility(View.VISIBLE);
        // fit() with centerCrop scales the image to the view's size; the logo shows while loading
        // and again if the load fails.
        Picasso.with(this).load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position).getArtistId())).placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop().into(coverImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);

        Typeface fnt_gothic = Typeface.createFromAsset(getResources().getAssets(), "GOTHIC.TTF");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            listName = extras.getString("list");
        }
        // Used only in the favorites branch below.
        MusicDatabaseHelper db = new MusicDatabaseHelper(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_play_list);
        coverImage = (CircularImageView) findViewById(R.id.civ_nowPlaying);
        titleText = (TextView) findViewById(R.id.tv_name);
        titleText.setTypeface(fnt_gothic);
        if (listName != null) {
            // "1" loads recent songs and "2" loads favorites, each with its own title string; any
            // other value leaves the title text and the list unset.
            if (listName.equals("1")) {
                songs = RecentSongs.loadRecentSongs(this);
                titleText.setText(getResources().getString(R.string.lastAdded));
            } else if (listName.equals("2")) {
                songs = db.getAllFavorites();
                titleText.setText(getResources().getString(R.string.My_fav));
            }
        }
        random = new Random();
        songListAdapter = new SongAdapter(songs, "3", this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(songListAdapter);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adview);
        // Banner built with the fan_home string, added to the adview container and loaded at once;
        // onDestroy destroys it.
        facebookAd = new AdView(this, getString(R.string.fan_home), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(facebookAd);
        facebookAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        facebookAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cover shows only while MusikSerice runs; otherwise it keeps its earlier visibility
        // and image.
        if (MusicUtils.isServiceRunning(MusikSerice.class.getName(), this)) {
            coverImage.setVisibility(View.VISIBLE);
            // Guards against an empty list before indexing by position.
            if (PlayerState.songs.size() > 0) {
                Picasso.with(this).load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position).getArtistId())).placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop().into(coverImage);
            }
        }
    }
}

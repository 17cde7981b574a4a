/*
 * Lists one artist's songs with a banner ad and a now-playing thumbnail. onCreate takes the artist
 * id from the "composer" extra, hands it to SongQuery.loadArtistSongs to build songList, and gives
 * that list to SongAdapter. onResume refreshes the thumbnail from the shared PlayerState while the
 * music service runs, and onDestroy releases the ad.
 */
package com.gallavia.musikplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.Views.CircularImageView;
import com.gallavia.musikplayer.adapter.SongAdapter;
import com.gallavia.musikplayer.beans.SongBean;
import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.utils.PlayerState;
import com.gallavia.musikplayer.manager.MusikSerice;
import com.gallavia.musikplayer.manager.SongQuery;

import java.util.ArrayList;
import java.util.Random;

public class ArtistActivity extends AppCompatActivity {


    private ArrayList<SongBean> songList;
    private long artistId;
    private RecyclerView songRecycler;
    private Random random;
    private int randomIndex;
    private LinearLayout albumLayout;
    private TextView artistNameView;
    private Context context;
    private CircularImageView nowPlayingImage;
    private SongAdapter adapter;
    private AdView adView;

    /**
     * Receives randomIndex, a value from 0 to 3 chosen in onCreate, but its body does nothing with
     * it.
     */
    public void applyRandomStyle(int index) {
        // No style is applied for the given index.
    }

    public void goTOPlayActivityfromArtistSongs(View view) {
        startActivity(new Intent(this, NowPlaying.class));
    }

    /**
     * PlayerState.songs.get is not guarded, so callers must ensure the list is non-empty and
     * position is in range.
     */
    public void updateNowPlayingImage() {
        nowPlayingImage.setVisibility(View.VISIBLE);
        // The art URI comes from the current song's getArtistId; logomusik is shown while loading
        // and if loading fails.
        Picasso
                .with(context)
                .load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position).getArtistId()))
                .placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop().into(nowPlayingImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);
        context = this;
        songRecycler = (RecyclerView) findViewById(R.id.rv_artist_song_list);
        nowPlayingImage = (CircularImageView) findViewById(R.id.civ_nowPlaying);
        artistNameView = (TextView) findViewById(R.id._artist_name);
        albumLayout = (LinearLayout) findViewById(R.id._ll_album);
        random = new Random();
        // nextInt(4) yields 0, 1, 2 or 3, picked anew each time the screen is created.
        randomIndex = random.nextInt(4);
        applyRandomStyle(randomIndex);

        songList = new ArrayList<>();
        final Bundle artistBundle = getIntent().getExtras();
        if (null != artistBundle) {
            // Read from the long extra named "composer"; with no extras artistId stays 0 and is
            // still passed to the query.
            artistId = artistBundle.getLong("composer");
        }
        artistNameView.setSelected(true);
        // Replaces the empty list created above with the one SongQuery returns; artistNameView is
        // handed over along with the context and id.
        songList = SongQuery.loadArtistSongs(context, artistId, artistNameView);
        // "2" is passed to SongAdapter as given.
        adapter = new SongAdapter(songList, "2", this);
        songRecycler.setLayoutManager(new LinearLayoutManager(this));
        songRecycler.setAdapter(adapter);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adViewArtist);
        // Built from the fan_artist string and attached to the adViewArtist container before
        // loadAd is called.
        adView = new AdView(this, getString(R.string.fan_artist), AdSize.BANNER_HEIGHT_50);

        adContainer.addView(adView);

        adView.loadAd();
    }

    @Override
    protected void onDestroy() {

        // Frees the banner before the activity is destroyed.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown only while the music service runs; art is loaded only when PlayerState.songs is
        // non-empty, and PlayerState.position is used without a range check.
        if (MusicUtils.isServiceRunning(MusikSerice.class.getName(), this)) {
            nowPlayingImage.setVisibility(View.VISIBLE);
            if (PlayerState.songs != null && PlayerState.songs.size() > 0) {
                Picasso
                        .with(context)
                        .load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position).getArtistId()))
                        .placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop()
                        .into(nowPlayingImage);
            }
        }
    }
}

/*
 * Lists the songs that belong to one media-store genre, reusing the artist screen's layout with
 * the genre name in its title view. onCreate reads the genre id and name from the intent, runs
 * loadGenreSongs to fill songList from the genre's members table, then hands the list to
 * SongAdapter and loads a banner ad. onResume redraws the now-playing thumbnail from the shared
 * PlayerState while the music service runs, and onDestroy releases the ad.
 */
package com.gallavia.musikplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import java.util.ArrayList;
import java.util.Random;

public class GenereActivity extends AppCompatActivity {

    /**
     * Set from the "genere_id" and "genere_name" extras; without extras the id stays 0 and the
     * name stays null.
     */
    private long genreId;
    private String genreName;
    private RecyclerView songRecycler;
    private Random random;
    private int randomIndex;
    private LinearLayout albumLayout;
    private TextView genreTitleView;
    private Context context;
    private CircularImageView nowPlayingImage;
    private SongAdapter adapter;
    /**
     * Must exist before loadGenreSongs runs, because that method only appends to it.
     */
    private ArrayList<SongBean> songList;
    private AdView adView;
    /**
     * Receives a value from 0 to 3 but applies nothing.
     */
    public void applyRandomStyle(int index) {
        // No style is applied for the given index.
    }

    public void goTOPlayActivityfromArtistSongs(View view) {
        startActivity(new Intent(this, NowPlaying.class));
    }

    /**
     * Reads every member row of the genre in genreId and appends one SongBean per row to songList.
     * It never clears the list, so a second call would add each song again.
     */
    public void loadGenreSongs() {
        // A null sort order leaves the row order to the provider's default.
        String sortOrder = null;
        String[] projection = {
                MediaStore.Audio.Genres.Members.DISPLAY_NAME, MediaStore.Audio.Genres.Members._ID,
                MediaStore.Audio.Genres.Members.ARTIST, MediaStore.Audio.Genres.Members.ALBUM,
                MediaStore.Audio.Genres.Members.TITLE, MediaStore.Audio.Genres.Members.DATA,
                MediaStore.Audio.Genres.Members.ALBUM_ID, MediaStore.Audio.Genres.Members.DURATION,
                MediaStore.Audio.Genres.Members.COMPOSER
        };

        // Builds the members URI of genreId on the "external" volume, so only songs tagged with
        // that genre are returned.
        Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external",
                genreId);
        // managedQuery ties the cursor to this activity's lifecycle, which is why the method never
        // closes it itself.
        Cursor cursor = managedQuery(uri, projection, null, null, sortOrder);
        String data = null;
        // moveToFirst both tests for a first row and positions on it, so the do-while reads that
        // row before advancing; an empty genre adds nothing.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                final String dName = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.DISPLAY_NAME));
                // Passed as the SongBean's sixth argument, the same slot AlbumActivity fills with
                // the album id.
                final long bitmapid = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                final int id = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Genres.Members._ID));
                final String artist = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.ARTIST));
                final String album = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.ALBUM));

                String song = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.TITLE));

                data = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.DATA));

                int dur = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.DURATION));

                cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Genres.Members.COMPOSER));
                // Constructor order is id, title, artist, duration, album, album id, file path, as
                // in AlbumActivity.
                songList.add(new SongBean(id, song, artist, dur, album, bitmapid, data));
            } while (cursor.moveToNext());
        }
    }

    /**
     * PlayerState.songs.get is not guarded, so callers must ensure the list is non-empty and
     * position is in range.
     */
    public void updateNowPlayingImage() {
        nowPlayingImage.setVisibility(View.VISIBLE);
        // Art URI from the current song's getArtistId, with logomusik as placeholder and error
        // image.
        Picasso
                .with(context)
                .load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position).getArtistId()))
                .placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop().into(nowPlayingImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the artist layout, so the ids looked up below are the artist screen's views.
        setContentView(R.layout.activity_artist);
        context = this;
        random = new Random();

        randomIndex = random.nextInt(4);
        songRecycler = (RecyclerView) findViewById(R.id.rv_artist_song_list);
        nowPlayingImage = (CircularImageView) findViewById(R.id.civ_nowPlaying);
        // The artist-name view serves as the genre title on this screen.
        genreTitleView = (TextView) findViewById(R.id._artist_name);
        albumLayout = (LinearLayout) findViewById(R.id._ll_album);
        songList = new ArrayList<>();
        final Bundle genreBundle = getIntent().getExtras();
        if (null != genreBundle) {
            genreId = genreBundle.getLong("genere_id");
            genreName = genreBundle.getString("genere_name");
        }
        applyRandomStyle(randomIndex);
        // With no extras genreName is null, and the title is set from null.
        genreTitleView.setText(genreName);
        loadGenreSongs();

        // "4" is passed as given; the list was filled just above.
        adapter = new SongAdapter(songList, "4", this);
        songRecycler.setLayoutManager(new LinearLayoutManager(this));
        songRecycler.setAdapter(adapter);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adViewArtist);
        // Built from the fan_genre string and attached to adViewArtist before loading.
        adView = new AdView(this, getString(R.string.fan_genre), AdSize.BANNER_HEIGHT_50);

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
        // Thumbnail only while the service runs; art only when songs is non-empty, with position
        // unchecked.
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

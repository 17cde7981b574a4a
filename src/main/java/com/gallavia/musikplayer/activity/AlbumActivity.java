/*
 * Shows the songs of one album or one artist from the device media store, with a header of album
 * art, names and a track count, a song list, and a banner ad. onCreate reads the intent extras
 * into albumId, artistId and sourceType and sets the header artwork. It then calls loadSongs,
 * which fills songList and the header text views, before the list goes to SongAdapter. onResume
 * and updateNowPlayingImage both draw the current track's art from the shared PlayerState into the
 * now-playing circle, and onDestroy releases the ad view.
 */
package com.gallavia.musikplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.adapter.SongAdapter;
import com.gallavia.musikplayer.databinding.AlbumSongsBinding;
import com.gallavia.musikplayer.beans.SongBean;
import com.gallavia.musikplayer.utils.MusicUtils;
import com.gallavia.musikplayer.utils.PlayerState;
import com.gallavia.musikplayer.manager.MusikSerice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class AlbumActivity extends AppCompatActivity {

    /**
     * Filled row by row by loadSongs and then given to SongAdapter, so it must be created before
     * loadSongs runs and filled before the adapter is built.
     */
    private ArrayList<SongBean> songList;
    /**
     * Both come from intent extras and stay 0 when an extra is absent; artistId is only read when
     * sourceType is "artsit".
     */
    private long albumId, artistId;
    private String sourceType;
    private AlbumSongsBinding binding;
    private SongAdapter adapter;
    private Context context;
    private AdView adView;

    /**
     * Queries the audio rows that match id and appends one SongBean per row to songList, updating
     * the header views as it goes. The id is used as an album id only when sourceType equals
     * "album"; any other value, including "artsit", filters on ARTIST_ID. sourceType must be set
     * before the call.
     */
    public void loadSongs(long id) {

        final Uri sourceuri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.COMPOSER
        };
        // The id is concatenated straight into the selection, so with sourceType "album" and id 42
        // the filter is ALBUM_ID = 42 with no selection arguments.
        final String where = sourceType.equals("album") ? MediaStore.Audio.Media.ALBUM_ID + " = " + id : MediaStore.Audio.Media.ARTIST_ID + " = " + id;
        // Rows come back sorted by album name using the device locale's collation.
        final Cursor cursor = getContentResolver().query(sourceuri, projection, where, null, "album COLLATE LOCALIZED ASC");
        // A null cursor or an empty result skips the loop, leaving songList empty and the track
        // count text untouched.
        if (null != cursor && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                final long songAlbumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                final int songID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                final String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                final String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));

                String song = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));

                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                int dur = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                final String composer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.COMPOSER));

                songList.add(new SongBean(songID, song, artist, dur, album, songAlbumId, data));

                // These header writes run on every row, so after the loop the views show the album
                // and composer of the last row returned.
                if (sourceType.equals("album")) {
                    binding.tvAlbumName.setText(album);
                } else {
                    binding.tvAlbumName.setVisibility(View.INVISIBLE);
                }
                binding.tvArtistName.setText(composer);

                cursor.moveToNext();
            }
            // Set once after the loop; for 12 rows it reads "Tracks : 12", with digits formatted
            // for the default locale.
            binding.tvNoOfTracks.setText(String.format(Locale.getDefault(), "Tracks : %d", songList.size()));
        }
        // Closed whether or not any rows were read, because the cursor was opened outside the
        // loop.
        if (null != cursor)
            cursor.close();
    }

    public void goTOPlayActivityfromAlbumSongs(View view) {
        startActivity(new Intent(this, NowPlaying.class));
    }

    /**
     * PlayerState.songs.get is not guarded, so callers must ensure the list is non-empty and
     * position is in range.
     */
    public void updateNowPlayingImage() {
        binding.civNowPlaying.setVisibility(View.VISIBLE);
        // The art URI is built from the current song's getArtistId value; logomusik is shown while
        // loading and on failure, and fit with centerCrop fills the circle.
        Picasso
                .with(context)
                .load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position).getArtistId()))
                .placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop().into(binding.civNowPlaying);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The data-binding call sets the content view and returns the generated binding, whose
        // fields are used for every view below.
        binding = DataBindingUtil.setContentView(this, R.layout.album_songs);
        context = this;
        // Loaded from the app's assets on each creation and applied to the three header text
        // views.
        Typeface tf = Typeface.createFromAsset(getAssets(), "GOTHIC.TTF");
        binding.tvNoOfTracks.setTypeface(tf);
        binding.tvAlbumName.setTypeface(tf);
        binding.tvArtistName.setTypeface(tf);

        songList = new ArrayList<>();
        final Bundle albumBundle = getIntent().getExtras();
        if (null != albumBundle) {
            albumId = albumBundle.getLong("albumID");
            sourceType = albumBundle.getString("intentFrom");
            // Only the exact string "artsit" switches to artist mode: artistId is read and the
            // header is hidden with INVISIBLE, so it keeps its space in the layout.
            if (null != sourceType && sourceType.equals("artsit")) {
                artistId = albumBundle.getLong("artistId");
                binding.headerLayout.setVisibility(View.INVISIBLE);
            }
        }

        try {
            final Uri artworkUri = MusicUtils.getAlbumArtUri(albumId);
            // A URI without a scheme falls back to the bundled logomusik image; an absolute one is
            // decoded through the content resolver.
            if (artworkUri.isAbsolute()) {
                final Bitmap bm = MediaStore.Images.Media.getBitmap(context.getContentResolver(), artworkUri);
                if (null != bm) {
                    binding.ivAlbum.setImageBitmap(bm);
                }
            } else {
                binding.ivAlbum.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.logomusik));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Passes artistId in artist mode and albumId otherwise; loadSongs then picks the filter
        // column from sourceType.
        if (null != sourceType && sourceType.equals("artsit")) {
            loadSongs(artistId);
        } else {
            loadSongs(albumId);
        }

        // "1" is passed to SongAdapter as given; songList is already filled here.
        adapter = new SongAdapter(songList, "1", this);
        binding.rvAlbumSongList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAlbumSongList.setAdapter(adapter);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adview);

        // Built from the fan_playlist string and added to the adview container before loadAd, so
        // it has a parent when loading starts.
        adView = new AdView(this, getString(R.string.fan_playlist), AdSize.BANNER_HEIGHT_50);

        adContainer.addView(adView);
        adView.loadAd();

    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The thumbnail is shown only while the music service runs, and art is loaded only when
        // PlayerState.songs has entries; PlayerState.position is not checked against the list
        // size.
        if (MusicUtils.isServiceRunning(MusikSerice.class.getName(), this)) {
            binding.civNowPlaying.setVisibility(View.VISIBLE);
            if (PlayerState.songs != null && PlayerState.songs.size() > 0) {
                Picasso
                        .with(context)
                        .load(MusicUtils.getAlbumArtUri(PlayerState.songs.get(PlayerState.position).getArtistId()))
                        .placeholder(R.drawable.logomusik).fit().error(R.drawable.logomusik).centerCrop()
                        .into(binding.civNowPlaying);

            }
        }
    }
}

/*
 * Holds the views of one song row for a RecyclerView adapter, looked up once so binding needs no
 * repeated searches: title, artist, duration, circular album art, row layout and popup menu icon.
 * It also sets the three text views in the typeface from the GOTHIC.TTF asset.
 */
package com.gallavia.musikplayer.viewholder;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.Views.CircularImageView;

public class SongViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText, artistText, durationText;
    public CircularImageView albumArt;
    public LinearLayout songLayout;
    public ImageView popupMenu;

    public SongViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.songname);
        artistText = (TextView) view.findViewById(R.id.songartist);
        durationText = (TextView) view.findViewById(R.id.songduration);
        albumArt = (CircularImageView) view.findViewById(R.id.albumart);
        songLayout = (LinearLayout) view.findViewById(R.id.ll_song_layout);
        popupMenu = (ImageView) view.findViewById(R.id.popup_menu);
        // Lets the popup icon take focus, for example during keyboard or D-pad navigation.
        popupMenu.setFocusable(true);
        // A new Typeface is created from the asset for each holder and applied to the title,
        // artist and duration texts.
        Typeface gothic = Typeface.createFromAsset(view.getResources().getAssets(), "GOTHIC.TTF");
        titleText.setTypeface(gothic);
        artistText.setTypeface(gothic); durationText.setTypeface(gothic);
    }
}

/*
 * Holds the views of one RecyclerView row for a genre or artist and sets the name text in the
 * typeface from the GOTHIC.TTF asset.
 */
package com.gallavia.musikplayer.viewholder;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallavia.musikplayer.R;

public class GenreViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public RelativeLayout genreLayout;
    public GenreViewHolder(View view) {
    	super(view);
        nameText = (TextView)view.findViewById(R.id.name);
        genreLayout = (RelativeLayout)view.findViewById(R.id.artistgenerelayout);
        // The font is loaded from assets again each time a holder is created.
        Typeface gothic = Typeface.createFromAsset(view.getResources().getAssets(), "GOTHIC.TTF");
        nameText.setTypeface(gothic);
    }
}

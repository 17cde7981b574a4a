/*
 * Loads every music track from the media store into song beans and shows them through SongAdapter
 * with the home-screen type.
 */
package com.gallavia.musikplayer.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavia.musikplayer.R;
import com.gallavia.musikplayer.adapter.SongAdapter;
import com.gallavia.musikplayer.beans.SongBean;

import java.util.ArrayList;

/**
 * All music on the device, sorted by title. The artist id slot of each bean carries ALBUM_ID.
 */
public class SongsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<SongBean> songs = new ArrayList<>();
        // The IS_MUSIC filter drops rows not flagged as music, and sorting by TITLE gives the
        // order the list shows.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA
        }, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Indexes 0 to 6 follow the projection: id, title, artist, duration, album, album
                // id and file path.
                songs.add(new SongBean(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getLong(5), cursor.getString(6)));
            }
            cursor.close();
        }
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Type 0 falls to the default branch of SongAdapter, which casts the context to
        // HomeBaseActivity, so this fragment must sit in that activity.
        list.setAdapter(new SongAdapter(songs, "0", getActivity()));
        return list;
    }
}

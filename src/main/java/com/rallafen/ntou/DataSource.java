/*
 * Wraps the bundled songs database. createDatabase copies it from assets if it is absent, open
 * sets mDb, and later queries and writes use mDb until close, so callers run createDatabase and
 * open first and close last. Song rows become Item objects, read by column position. getAllSongs
 * and getSongsCount build the same filter from two checks on Model.m(): rows whose isPro is not 0
 * are hidden unless canUserSee passes, and rows whose international is not 0 are hidden unless
 * isShowInternational passes. getAllSongs also stores its list in Model.m() so that getSong can
 * index it.
 */
package com.rallafen.ntou;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataSource {

    /**
     * Null until open runs. addSong, removeSong and the queries all go through it.
     */
    private SQLiteDatabase mDb;
    private final Context mContext;
    private Database mDbHelper;

    public DataSource(Context context)
    {
        this.mContext = context;
        mDbHelper = new Database(mContext);
    }

    public void close()
    {
        mDbHelper.close();
    }

    public DataSource createDatabase() throws SQLException
    {
        try
        {
            mDbHelper.createDataBase();
        }
        catch (IOException mIOException)
        {
            Log.e("DataAdapter", mIOException.toString() + "  UnableToCreateDatabase");
            // An IOException is logged and turned into an Error, so the call ends there instead of
            // returning this.
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }


    public void addSong(String name, String singer) {

        // Added songs always get isPro 0 and userAdded 1, so getUserSongs returns them and the
        // isPro filter never hides them.
        ContentValues cv = new ContentValues(4);
        cv.put("name", name);
        cv.put("isPro", 0);
        cv.put("singer", singer);
        cv.put("userAdded", 1);
        mDb.insert( "songs", null, cv );

    }

    public void removeSong(int id) {

        String str = String.valueOf(id);
        // The id goes into the statement as a quoted string. An id with no matching row deletes
        // nothing.
        mDb.execSQL("DELETE FROM songs WHERE id = '"+str+"'");

    }


    public List getUserSongs() {

        List mylist = new ArrayList();

            // Reads only rows with userAdded 1, whatever the isPro and international filters say.
            String selectQuery = "SELECT  * FROM songs WHERE userAdded=1";
            Cursor cursor = mDb.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Item song = new Item();
                    // Columns are read by position: 0 name, 1 singer (passed to setStar), 2 the id
                    // parsed to int, 3 international, 4 isPro, 5 userAdded. parseInt throws if
                    // column 2 is not numeric.
                    song.setItemID(Integer.parseInt(cursor.getString(2)));
                    song.setName(cursor.getString(0));
                    song.setStar(cursor.getString(1));
                    song.setShown(false);
                    song.setInternational(cursor.getInt(3));
                    song.setIsPro(cursor.getInt(4));
                    song.setUserAdded(cursor.getInt(5));
                    mylist.add(song);
                } while (cursor.moveToNext());
            }
            cursor.close();
        return mylist;
    }



    public List getAllSongs() {
        List mylist;



        // Two forms of the same isPro filter are needed. The AND form appends to the
        // international=0 query, and the WHERE form stands alone. With canUserSee false and
        // isShowInternational false the query is SELECT * FROM songs WHERE international=0 AND
        // isPro=0; with both true it is SELECT * FROM songs.
        String userCanSee;
        if (Model.m().canUserSee(mContext)) {
            userCanSee = "";
        } else {
            userCanSee = " AND isPro=0";
        }

        String userCanSee2;
        if (Model.m().canUserSee(mContext)) {
            userCanSee2 = "";
        } else {
            userCanSee2 = " WHERE isPro=0";
        }

        if (Model.m().isShowInternational()) {
            mylist = new ArrayList();
            String selectQuery = "SELECT  * FROM songs" + userCanSee2;
            Cursor cursor = mDb.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Item song = new Item();
                    // Uses the same column positions as getUserSongs, but userAdded is not read
                    // here.
                    song.setItemID(Integer.parseInt(cursor.getString(2)));
                    song.setName(cursor.getString(0));
                    song.setStar(cursor.getString(1));
                    song.setShown(false);
                    song.setInternational(cursor.getInt(3));
                    song.setIsPro(cursor.getInt(4));
                    mylist.add(song);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // The stored list is what getSong indexes into.
            Model.m().setItems(mylist);
        } else {
            mylist = new ArrayList();
            String selectQuery = "SELECT  * FROM songs WHERE international=0" + userCanSee;
            Cursor cursor = mDb.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Item song = new Item();
                    song.setItemID(Integer.parseInt(cursor.getString(2)));
                    song.setName(cursor.getString(0));
                    song.setStar(cursor.getString(1));
                    song.setShown(false);
                    song.setInternational(cursor.getInt(3));
                    song.setIsPro(cursor.getInt(4));
                    mylist.add(song);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Model.m().setItems(mylist);
        }
        return mylist;
    }

    /**
     * A position in the list last stored by getAllSongs, not a song id. It must be below that
     * list's size.
     */
    Item getSong(int position) {
        return Model.m().getItems().get(position);
    }

    public int getSongsCount() {


        int count;

        String userCanSee;
        if (Model.m().canUserSee(mContext)) {
            userCanSee = "";
        } else {
            userCanSee = " AND isPro=0";
        }

        String userCanSee2;
        if (Model.m().canUserSee(mContext)) {
            userCanSee2 = "";
        } else {
            userCanSee2 = " WHERE isPro=0";
        }

        // The same filters as getAllSongs are used, so the count matches that list's size.
        if (Model.m().isShowInternational()) {
            String countQuery = "SELECT  * FROM songs" + userCanSee2;
            Cursor cursor = mDb.rawQuery(countQuery, null);
            // Rows are only counted with getCount; no column is read.
            count = cursor.getCount();
            cursor.close();
        } else {
            String countQuery = "SELECT  * FROM songs WHERE international=0" + userCanSee;
            Cursor cursor = mDb.rawQuery(countQuery, null);
            count = cursor.getCount();
            cursor.close();
        }

        return count;
    }



    public DataSource open() throws SQLException
    {
        try
        {
            // opendatabase opens the file directly with CREATE_IF_NECESSARY, then close shuts it
            // and the helper. mDb then becomes the helper's own database from getReadableDatabase.
            mDbHelper.opendatabase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        }
        catch (SQLException mSQLException)
        {
            Log.e("DataAdapter", "open >>"+ mSQLException.toString());
            // Logged and rethrown unchanged; if getReadableDatabase never returned, mDb keeps its
            // earlier value.
            throw mSQLException;
        }
        return this;
    }
}

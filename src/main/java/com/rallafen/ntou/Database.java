package com.rallafen.ntou;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Database extends SQLiteOpenHelper
{

    private static String TAG = "DataBaseHelper"; // Tag just for the LogCat window
    //destination path (location) of our database on device
    private static String DB_PATH = "";
    private static String DB_NAME ="lexeis2.db";// Database name
    private SQLiteDatabase mDataBase;
    private final Context mContext;

    public Database(Context context)
    {
        // onCreate and onUpgrade are empty, so the schema comes only from the copied asset.
        // Changing this version alters no tables.
        super(context, DB_NAME, null, 3);// Database version
        // DB_PATH is static and set here, so a Database must be constructed before checkdatabase
        // or copydatabase run. It is the folder where the context keeps its databases, the one
        // SQLiteOpenHelper opens too.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        this.mContext = context;
    }

    public void createDataBase() throws IOException
    {
        boolean mDataBaseExist = checkdatabase();
        // Once the file exists the asset is never copied again.
        if(!mDataBaseExist)
        {
            // Opening through the helper creates the databases directory, so FileOutputStream can
            // open the path. The copy then overwrites that file.
            this.getReadableDatabase();
            try
            {
                //Copy the database from assests
                copydatabase();
            }
            catch (IOException mIOException)
            {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }
    //Check that the database file exists in DB_PATH
    private boolean checkdatabase()
    {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }
    //Copy the database from assets
    private void copydatabase() throws IOException
    {
        InputStream mInput = mContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        FileOutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream, which ends the loop.
        while ((mLength = mInput.read(mBuffer))>0)
        {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    //Open the database, so we can query it
    public boolean opendatabase()
    {
        String mPath = DB_PATH + DB_NAME;
        mDataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;
    }

    @Override
    public void close()
    {
        if(mDataBase != null)
            mDataBase.close();
        super.close();
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int a, int b)
    {
    }
}

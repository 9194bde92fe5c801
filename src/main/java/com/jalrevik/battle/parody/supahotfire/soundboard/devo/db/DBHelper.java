/*
 * Stores favorite sounds in one SQLite table where each row holds a page and an index. A single
 * process-wide instance, created from the application context by getDbInstance, is shared by all
 * callers. Inserts and deletes run raw SQL built from the numbers, and getAllSoundData turns every
 * row back into a SoundData object.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment.SoundData;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "DonaldTrumpSoundBoard.db";
    private static final String TABLE_NAME = "sound_data";
    private static final String PAGE_NUMBER_FIELD_NAME = "mpage";
    private static final String INDEX_NUMBER_FIELD_NAME = "mindex";

    private static DBHelper dbInstance;

    /**
     * Synchronized so two threads cannot create two instances; the application context is stored
     * so the static field holds no activity.
     */
    public static synchronized  DBHelper getDbInstance(Context context) {
        if (dbInstance == null) {
            dbInstance = new DBHelper(context.getApplicationContext());
        }
        return dbInstance;
    }

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table sound_data " +
                "(id integer primary key, mpage integer, mindex integer)"
        );

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and creates it again, so the stored favorites are
        // lost.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS sound_data");
            onCreate(db);
        }
    }

    public void insertSoundData (Integer page, Integer index) {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql = "insert into "+TABLE_NAME+"("+PAGE_NUMBER_FIELD_NAME+", "+ INDEX_NUMBER_FIELD_NAME +") values(\"" + page + "\"," + index + ")";
        db.execSQL(sql);
    }

    public void deleteSoundBySoundData (SoundData soundData) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row with this page and index, so duplicate rows all go at once.
        String sql = "delete from "+TABLE_NAME+" where "+PAGE_NUMBER_FIELD_NAME+" = "+soundData.getM_page()+" and "+INDEX_NUMBER_FIELD_NAME+" = "+soundData.getM_index();
        db.execSQL(sql);

    }

    public int getNumberOfRows(){
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;
    }





    public ArrayList<SoundData> getAllSoundData()
    {
        ArrayList<SoundData> array_list = new ArrayList<SoundData>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "select * from "+TABLE_NAME, null );
        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list comes back.
        res.moveToFirst();

        while(res.isAfterLast() == false){
            int pageNum = res.getInt(res.getColumnIndex(PAGE_NUMBER_FIELD_NAME));
            int indexNum = res.getInt(res.getColumnIndex(INDEX_NUMBER_FIELD_NAME));

            array_list.add(new SoundData(pageNum, indexNum));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
}

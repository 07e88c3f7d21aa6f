/*
 * Keeps name and score records in a separate SQLite database, one row per integer ID. The table is
 * created on first open. It is dropped and recreated, losing all rows, when the version passed to
 * super is raised. Rows are written with insertscore or updatescore. They are read back as a
 * Cursor, as formatted lines, or as the single Score text for one ID.
 */
package com.dramefen.cannonshoot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class Database_helper extends SQLiteOpenHelper {
	
	public static final String DATABASE_NAME="student.db";
	public static final String DATABASE_Table="student_table";
	public static final String COL_2="name";
	public static final String COL_1="ID";
	public static final String COL_3="Score";


	
	/**
	 * ID is the primary key, so each ID holds at most one row; name and Score have no NOT NULL
	 * constraint.
	 */
	private static final String CREATE_TABLE_1="CREATE TABLE " +DATABASE_Table+
			"( "+COL_1+" INTEGER PRIMARY KEY AUTOINCREMENT , "
			+ COL_2 +" Text , "+ COL_3+ " INTEGER  );" ;
	

	public Database_helper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_1);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+DATABASE_Table);
		onCreate(db);
	}

	/**
	 * An ID that already exists is not inserted, since SQLiteDatabase.insert returns -1 on the key
	 * conflict instead of throwing; the method returns true either way.
	 */
	public boolean insertscore(int id , String name , Integer score )
		{
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put(COL_1, id);
			contentValues.put(COL_2, name);
			contentValues.put(COL_3, score);

			db.insert(DATABASE_Table, null, contentValues);

			return true;

		}
    /**
     * The returned Cursor is open and belongs to the caller, who must close it.
     */
    public Cursor getScore(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery( "SELECT * FROM "+DATABASE_Table+" where id = "+id+ " " , null );
    }

    public boolean updatescore (Integer id , String name , Integer score )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1, id);
        contentValues.put(COL_2, name);
        contentValues.put(COL_3, score);
        db.update(DATABASE_Table, contentValues, COL_1  + " = " + id , null);

        return true;

    }

    public boolean deletescore (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(DATABASE_Table,COL_1 + "  =  "+ id, null);
        return true;
    }


    /**
     * Builds one line per row as ID, " : ", name, two spaces, Score, e.g. "2 : abc  40". On an
     * empty table moveToFirst leaves the cursor after the last row, so the list comes back empty.
     */
    public ArrayList<String> getAllScores()
    {
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM "+DATABASE_Table, null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
        	String value1=res.getString(res.getColumnIndex(COL_1));
            String value2=res.getString(res.getColumnIndex(COL_2));
            String value3=res.getString(res.getColumnIndex(COL_3));

            StringBuilder value = new StringBuilder(100);
			value.append(value1);
			value.append(" : ");
			value.append(value2);
			value.append("  ");
			value.append(value3);
			array_list.add(value.toString() );
			res.moveToNext();
        }
        res.close();
        return array_list;
    }
	/**
	 * Returns the Score of the row with this ID as text, not a maximum over rows, or "" when no
	 * such row exists; the primary key keeps the loop to at most one pass.
	 */
	public String getHighScore(Integer id)
	{
		String result = "";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM "+DATABASE_Table +" WHERE  " + id + " = ID" , null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
			String value1 = res.getString(res.getColumnIndex(COL_3));
			StringBuilder value = new StringBuilder(100);
			value.append(value1);
			result = result + value;
			res.moveToNext();
		}
		res.close();
		return result;
	}

		


}

/*
 * Stores one integer progress value per level ID in a local SQLite table. The helper creates the
 * table on first open. It drops and recreates the table, losing all rows, whenever the version
 * passed to super is raised. Callers seed a row with insertLevel and change it with updateLevel.
 * They read it back as text through getLevelValue, or as "ID : value" lines through getAllLevels;
 * each method opens the database itself.
 */
package com.dramefen.cannonshoot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelp extends SQLiteOpenHelper {
	public static final String DB_NAME="LEvelabc.db";
	public static final String TABLE_NAME_2="check_level_game";
	public static final String COL4="nilevel";
	public static final String COL3="ID";
	
	/**
	 * ID is the primary key, so each level ID holds at most one row; nilevel has no NOT NULL
	 * constraint.
	 */
	private static final String CREATE_TABLE_2="CREATE TABLE " +TABLE_NAME_2+
			"("+COL3+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
			 COL4 +" INTEGER );" ;
	
	
	public DBHelp(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME_2);		
		onCreate(db);
	}
	/**
	 * Because ID is the primary key, inserting an ID that already exists fails inside
	 * SQLiteDatabase.insert, which returns -1 rather than throwing. The existing value is kept and
	 * true is still returned, so this acts as "create the row with this value if absent".
	 */
	public boolean insertLevel(int id , int level )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL3, id);
        contentValues.put(COL4, level);
        db.insert(TABLE_NAME_2, null, contentValues);
        return true;
    }

    /**
     * The returned Cursor is open and belongs to the caller, who must close it.
     */
    public Cursor getLevel(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery( "SELECT * FROM "+TABLE_NAME_2+" where id="+id, null );
    }

    public boolean updateLevel (Integer id , int level )
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL3, id);
        contentValues.put(COL4, level);
        // Only the row whose ID equals id changes; ID is put back with the same value, so the key
        // stays as it was.
        db.update(TABLE_NAME_2, contentValues, COL3 + " = " + id , null);
        return true;
    }


    public boolean deleteLevel (Integer id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME_2,COL3 + " = " + id, null);
        return true;
    }


    public ArrayList<String> getAllLevels()
    {
        ArrayList<String> array_list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME_2, null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
            String value1=res.getString(res.getColumnIndex(COL3));
            String value2=res.getString(res.getColumnIndex(COL4));

            StringBuilder value = new StringBuilder(100);
            value.append(value1);
            value.append(" : ");
            value.append(value2);
            array_list.add(value.toString() );
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns the nilevel of row id as text, e.g. "1" for a row (3, 1), or "" when no row has that
     * ID; since ID is unique the loop runs at most once.
     */
    public String getLevelValue(Integer id)
    {
        String result = "";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res =  db.rawQuery( "SELECT * FROM "+TABLE_NAME_2 +" WHERE  " + id + " = ID" , null );
        res.moveToFirst();

        while(res.isAfterLast() == false){
            String value1 = res.getString(res.getColumnIndex(COL4));
            StringBuilder value = new StringBuilder(100);
            value.append(value1);
            result = result + value;
            res.moveToNext();
        }
        res.close();
        return result;
    }

}

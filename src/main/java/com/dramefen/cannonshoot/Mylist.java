/*
 * Lists every row of the level progress table as "ID : value" text in a ListView, read once when
 * the activity is created.
 */
package com.dramefen.cannonshoot;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class Mylist extends  Activity
{
	ListView listView;
    DBHelp myDB;
    @Override
    protected void onCreate(Bundle savedInstanceState 
   		 ) {
   		super.onCreate(savedInstanceState);
   		setContentView(R.layout.mylist);  
   		listView = findViewById(R.id.mylv);
        myDB = new DBHelp(this);
		// The list is built only here, so changes made after onCreate appear only when the
		// activity is created again.
		ArrayList array_list = myDB.getAllLevels();
		ArrayAdapter arrayAdapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1,array_list);
       	listView.setAdapter(arrayAdapter);
   	}
  }

package in.velnodex.bangaloretrafficviolations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that keeps the searched vehicle numbers in the prenumber table.
 */
public class DBhelp extends SQLiteOpenHelper {

	public DBhelp(Context context) {
		super(context, "trafficviolations.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All four columns are text, so codes such as 01 keep their leading zero. The table has no
		// key, so nothing here stops a number being stored twice.
		db.execSQL("create table prenumber (statecode text, sno text, vcode text, vno text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

/*
 * Exposes eleven SQLite tables through a content provider whose URIs use the authority
 * com.telvirex, one collection path and one numeric item path per table. URI_MATCHER turns each
 * incoming URI into an integer code, and every operation switches on that code to pick the table
 * and, for item URIs, an _id restriction taken from the second path segment. query assembles its
 * SQL with SQLiteQueryBuilder, while update and delete share getTableAndWhere, which writes its
 * answer into one static out-parameter object that callers must lock around. DatabaseHelper
 * creates the schema on first open and rebuilds it from scratch on upgrade; write operations
 * notify the ContentResolver so cursors returned by query can refresh.
 */
package com.telvirex.sdsj.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Content provider backed by the application's local SQLite database.
 */
public class MyProvider extends ContentProvider {
	private static final String TAG = "MyProvider";
	/**
	 * The database that the provider uses as its underlying data store
	 */
	private static final String DATABASE_NAME = "mu.db";

	/**
	 * The database version
	 */
	private static final int DATABASE_VERSION = 6;

	/**
	 * A uri matcher instance
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	/**
	 * Codes come in pairs: the odd code matches a table's collection path and the even code the
	 * same table's numeric item path. query, update, getType and getTableAndWhere all switch on
	 * these pairs, so a new table needs a pair here, two addURI entries and a case in each switch.
	 */
	private static final int AIRWAY = 1;
	private static final int AIRWAY_ID = 2;
	private static final int PROVINCE = 3;
	private static final int PROVINCE_ID = 4;
	private static final int AIR_CITY = 5;
	private static final int AIR_CITY_ID = 6;
	private static final int HOTEL_CITY = 7;
	private static final int HOTEL_CITY_ID = 8;
	private static final int AIRLINE = 9;
	private static final int AIRLINE_ID = 10;
	private static final int BANK = 11;
	private static final int BANK_ID = 12;
	private static final int BANK_PRODUCT = 13;
	private static final int BANK_PRODUCT_ID = 14;
	private static final int FORM = 15;
	private static final int FORM_ID = 16;
	private static final int LINK = 17;
	private static final int LINK_ID = 18;
	private static final int RSA = 19;
	private static final int RSA_ID = 20;
	private static final int PHONE_BOOK = 21;
	private static final int PHONE_BOOK_ID = 22;

	/**
	 * This class helps open, create, and upgrade the database file.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Constructor
		 */
		public DatabaseHelper(Context context) {
			// The database name and version come from the constants, so the file and schema
			// version are fixed for every caller.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

			this.mContext = context;
		}

		/**
		 * Constructor
		 */
		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

			this.mContext = context;
		}

		private final Context mContext;

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every table declares _id INTEGER PRIMARY KEY, which SQLite makes an alias of the
			// rowid, so the row id returned by insert equals _id and an item URI such as bank/5
			// selects exactly that row. IF NOT EXISTS lets onUpgrade call this again after its
			// drops.
			db.execSQL("CREATE TABLE IF NOT EXISTS airway (_id           INTEGER PRIMARY KEY,airway_code      TEXT,airway_short_name    TEXT,airway_name    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS province (_id           INTEGER PRIMARY KEY,province_code      TEXT,province_name    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS air_city (_id           INTEGER PRIMARY KEY,city_code      TEXT,city_name    TEXT,province_code    TEXT,whole_pingying    TEXT,short_pingying    TEXT,zone_code    TEXT,is_hot    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS hotel_city (_id           INTEGER PRIMARY KEY,city_code      TEXT,city_name    TEXT,province_code    TEXT,whole_pingying    TEXT,short_pingying    TEXT,zone_code    TEXT,is_hot    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS air_line (_id           INTEGER PRIMARY KEY,from_city      TEXT,to_city    TEXTS);");
			db.execSQL("CREATE TABLE IF NOT EXISTS bank (_id           INTEGER PRIMARY KEY,bank_code      TEXT,bank_name    TEXT,pay_type    TEXT,bank_image    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS bank_product (_id           INTEGER PRIMARY KEY,pay_code      TEXT,pay_name    TEXT,pay_status    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS form (_id           INTEGER PRIMARY KEY,pay_code      TEXT,bank_code    TEXT,field_name    TEXT,field_type    TEXT,field_length    TEXT,field_mask    TEXT,field_is_null    TEXT,field_sequence    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS link (_id           INTEGER PRIMARY KEY,pay_code      TEXT,bank_code    TEXT,bank_name    TEXT,bank_image    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS rsa (_id           INTEGER PRIMARY KEY,flag      TEXT,rsa_e    TEXT,rsa_n    TEXT);");
			db.execSQL("CREATE TABLE IF NOT EXISTS phonebook (_id           INTEGER PRIMARY KEY,book_id      TEXT,name    TEXT,mobile    TEXT,id_type    TEXT,id_number    TEXT);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// No migration is attempted: all eleven tables are dropped and onCreate rebuilds them,
			// so any stored rows are lost on a version bump. This drop list must name the same
			// tables onCreate creates.
			db.execSQL("DROP TABLE IF EXISTS airway");
			db.execSQL("DROP TABLE IF EXISTS province");
			db.execSQL("DROP TABLE IF EXISTS air_city");
			db.execSQL("DROP TABLE IF EXISTS hotel_city");
			db.execSQL("DROP TABLE IF EXISTS air_line");
			db.execSQL("DROP TABLE IF EXISTS bank");
			db.execSQL("DROP TABLE IF EXISTS bank_product");
			db.execSQL("DROP TABLE IF EXISTS form");
			db.execSQL("DROP TABLE IF EXISTS link");
			db.execSQL("DROP TABLE IF EXISTS rsa");
			db.execSQL("DROP TABLE IF EXISTS phonebook");
			onCreate(db);
		}
	}

	static {
		URI_MATCHER.addURI("com.telvirex", "airway", AIRWAY);
		URI_MATCHER.addURI("com.telvirex", "airway/#", AIRWAY_ID);
		URI_MATCHER.addURI("com.telvirex", "province", PROVINCE);
		URI_MATCHER.addURI("com.telvirex", "province/#", PROVINCE_ID);
		URI_MATCHER.addURI("com.telvirex", "air_city", AIR_CITY);
		URI_MATCHER.addURI("com.telvirex", "air_city/#", AIR_CITY_ID);
		URI_MATCHER.addURI("com.telvirex", "hotel_city", HOTEL_CITY);
		URI_MATCHER.addURI("com.telvirex", "hotel_city/#", HOTEL_CITY_ID);
		URI_MATCHER.addURI("com.telvirex", "air_line", AIRLINE);
		URI_MATCHER.addURI("com.telvirex", "air_line/#", AIRLINE_ID);
		URI_MATCHER.addURI("com.telvirex", "bank", BANK);
		URI_MATCHER.addURI("com.telvirex", "bank/#", BANK_ID);
		URI_MATCHER.addURI("com.telvirex", "bank_product", BANK_PRODUCT);
		URI_MATCHER.addURI("com.telvirex", "bank_product/#", BANK_PRODUCT_ID);
		URI_MATCHER.addURI("com.telvirex", "form", FORM);
		URI_MATCHER.addURI("com.telvirex", "form/#", FORM_ID);
		URI_MATCHER.addURI("com.telvirex", "link", LINK);
		URI_MATCHER.addURI("com.telvirex", "link/#", LINK_ID);
		URI_MATCHER.addURI("com.telvirex", "rsa", RSA);
		URI_MATCHER.addURI("com.telvirex", "rsa/#", RSA_ID);
		URI_MATCHER.addURI("com.telvirex", "phonebook", PHONE_BOOK);
		URI_MATCHER.addURI("com.telvirex", "phonebook/#", PHONE_BOOK_ID);
	}

	/**
	 * Created in onCreate; the database file itself is opened lazily by the getReadableDatabase or
	 * getWritableDatabase call at the start of each operation.
	 */
	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		// Only the helper is built here, so table creation or upgrade happens on the first query,
		// insert, update or delete rather than at provider start.
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// A fresh builder per call keeps the table, DISTINCT flag and id restriction of one query
		// from leaking into the next.
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		int uriType = URI_MATCHER.match(uri);
		// The database is opened before the URI is checked, so even a call with an unknown URI
		// opens, and on first use creates, the database before the exception below.
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		// Passed straight through as the LIMIT clause: bank?limit=10 returns at most 10 rows, and
		// without the parameter this is null and no limit is applied.
		String limit = uri.getQueryParameter("limit");
		// Stays null, so a null or empty sortOrder produces a query with no ORDER BY and rows come
		// back in whatever order SQLite returns them.
		String defaultOrderBy = null;

		switch (uriType) {
		case AIRWAY:
			qb.setTables("airway");
			// Only the presence of the distinct parameter is tested; its value is never examined,
			// so distinct=1 and distinct=false both turn on SELECT DISTINCT.
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case AIRWAY_ID:
			qb.setTables("airway");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			// For airway/7 the segments are ["airway", "7"], so this adds "_id = 7", which the
			// builder ANDs with the caller's selection. The "#" pattern guarantees the appended
			// text is digits.
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case PROVINCE:
			qb.setTables("province");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case PROVINCE_ID:
			qb.setTables("province");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case AIR_CITY:
			qb.setTables("air_city");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case AIR_CITY_ID:
			qb.setTables("air_city");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case HOTEL_CITY:
			qb.setTables("hotel_city");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case HOTEL_CITY_ID:
			qb.setTables("hotel_city");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case AIRLINE:
			qb.setTables("air_line");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case AIRLINE_ID:
			qb.setTables("air_line");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case BANK:
			qb.setTables("bank");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case BANK_ID:
			qb.setTables("bank");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case BANK_PRODUCT:
			qb.setTables("bank_product");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case BANK_PRODUCT_ID:
			qb.setTables("bank_product");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case FORM:
			qb.setTables("form");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case FORM_ID:
			qb.setTables("form");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case LINK:
			qb.setTables("link");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case LINK_ID:
			qb.setTables("link");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case RSA:
			qb.setTables("rsa");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case RSA_ID:
			qb.setTables("rsa");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		case PHONE_BOOK:
			qb.setTables("phonebook");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			break;

		case PHONE_BOOK_ID:
			qb.setTables("phonebook");
			if (null != uri.getQueryParameter("distinct")) {
				qb.setDistinct(true);
			}
			qb.appendWhere("_id = " + uri.getPathSegments().get(1));
			break;

		default:
			// Unknown URIs fail here with IllegalStateException, whereas getType, insert and
			// getTableAndWhere throw other exception types for the same case.
			throw new IllegalStateException("Unknown URL: " + uri.toString());
		}

		// No GROUP BY or HAVING is ever applied; projection, selection and selectionArgs go to the
		// builder as the caller supplied them.
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, TextUtils.isEmpty(sortOrder) ? defaultOrderBy : sortOrder, limit);

		if (null != c) {
			// The cursor observes this URI and its descendants, so a cursor opened on bank is told
			// about a change that update or delete notify on bank/5.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues initialValues, String userWhere,
			String[] whereArgs) {
		// new db handle
		int uriType = URI_MATCHER.match(uri);
		// getTableAndWhere throws UnsupportedOperationException for an unmatched URI, so unknown
		// URIs fail before any row is touched.
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		int count = 0;

		// sGetTableAndWhereParam is one static object shared by every call of update and delete;
		// holding its lock from the write in getTableAndWhere through the read in db.update stops
		// a concurrent call from replacing table or where in between.
		synchronized (sGetTableAndWhereParam) {

			getTableAndWhere(uri, uriType, userWhere, sGetTableAndWhereParam);

			switch (uriType) {
			case AIRWAY:
			case AIRWAY_ID:
			{
				// The table name is fixed per case, while the where clause comes from
				// getTableAndWhere: for bank/3 with userWhere "pay_type = ?" it is "_id = 3 AND
				// (pay_type = ?)", and whereArgs fill the ? placeholders. A collection URI with no
				// userWhere gives a null where and updates every row.
				ContentValues values = new ContentValues(initialValues);
				count = db.update("airway", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case PROVINCE:
			case PROVINCE_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("province", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case AIR_CITY:
			case AIR_CITY_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("air_city", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case HOTEL_CITY:
			case HOTEL_CITY_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("hotel_city", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case AIRLINE:
			case AIRLINE_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("air_line", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case BANK:
			case BANK_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("bank", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case BANK_PRODUCT:
			case BANK_PRODUCT_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("bank_product", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case FORM:
			case FORM_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("form", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case LINK:
			case LINK_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("link", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case RSA:
			case RSA_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("rsa", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			case PHONE_BOOK:
			case PHONE_BOOK_ID:
			{
				ContentValues values = new ContentValues(initialValues);
				count = db.update("phonebook", values, sGetTableAndWhereParam.where, whereArgs);
			}
			break;

			default:
				count = db.update(sGetTableAndWhereParam.table, initialValues, sGetTableAndWhereParam.where, whereArgs);
				break;
			}
		}

		// notify change
		if (count > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Only the airway pair returns separate item and collection types; every other table
		// returns its collection type for both its URIs.
		switch (URI_MATCHER.match(uri)) {
		case AIRWAY:
			return "vnd.android.cursor.dir/airway";
		case AIRWAY_ID:
			return "vnd.android.cursor.item/airway";

		case PROVINCE:
		case PROVINCE_ID:
			return "vnd.android.cursor.dir/province";

		case AIR_CITY:
		case AIR_CITY_ID:
			return "vnd.android.cursor.dir/air_city";

		case HOTEL_CITY:
		case HOTEL_CITY_ID:
			return "vnd.android.cursor.dir/hotel_city";

		case AIRLINE:
		case AIRLINE_ID:
			return "vnd.android.cursor.dir/air_line";

		case BANK:
		case BANK_ID:
			return "vnd.android.cursor.dir/bank";

		case BANK_PRODUCT:
		case BANK_PRODUCT_ID:
			return "vnd.android.cursor.dir/bank_product";

		case FORM:
		case FORM_ID:
			return "vnd.android.cursor.dir/form";

		case LINK:
		case LINK_ID:
			return "vnd.android.cursor.dir/link";

		case RSA:
		case RSA_ID:
			return "vnd.android.cursor.dir/rsa";

		case PHONE_BOOK:
		case PHONE_BOOK_ID:
			return "vnd.android.cursor.dir/phonebook";

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String userWhere, String[] whereArgs) {
		// new db handle
		int count;
		int uriType = URI_MATCHER.match(uri);
		// Same table and where resolution as update, including the rule that a collection URI with
		// an empty userWhere yields a null where, which deletes every row of that table.
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		
		synchronized (sGetTableAndWhereParam) {
			getTableAndWhere(uri, uriType, userWhere, sGetTableAndWhereParam);
			count = db.delete(sGetTableAndWhereParam.table, sGetTableAndWhereParam.where, whereArgs);
			// Unlike update, notification is sent whatever the deleted count, even zero, and it is
			// sent while the shared lock is still held.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		
		return count;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// new db handle
		int uriType = URI_MATCHER.match(uri);
		// Only the collection codes have cases below; an item URI such as bank/5 falls to the
		// default branch and throws UnsupportedOperationException.
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		// check init value
		if (null == initialValues) {
			// SQLiteDatabase.insert cannot build a valid INSERT from empty values, so each case
			// names a nullColumnHack column that is inserted as NULL in that situation.
			initialValues = new ContentValues();
		}

		Uri result = null;
		switch (uriType) {
		case AIRWAY:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("airway", "airway_code", values);
			// SQLiteDatabase.insert returns -1 on failure; any non-positive id leaves result null
			// instead of producing an item URI.
			if (rowId > 0) {
				// The new row's URI is the table's content URI from MyStore with the row id
				// appended, which is the _id the item paths match.
				result = ContentUris.withAppendedId(MyStore.AirwayColumns.CONTENT_URI, rowId);
			}
		}
		break;

		case PROVINCE:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("province", "province_code", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.ProvinceColumns.CONTENT_URI, rowId);
			}
		}
		break;

		case AIR_CITY:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("air_city", "city_code", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.AirCityColumns.CONTENT_URI, rowId);
			}
		}
		break;

		case HOTEL_CITY:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("hotel_city", "city_code", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.HotelCityColumns.CONTENT_URI, rowId);
			}
		}
		break;

		case AIRLINE:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("air_line", "from_city", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.AirLineColumns.CONTENT_URI, rowId);
			}
		}
		break;

		case BANK:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("bank", "bank_code", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.BankColumns.CONTENT_URI, rowId);
			}
		}
		break;

		case BANK_PRODUCT:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("bank_product", "pay_code", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.BankProductColumns.CONTENT_URI, rowId);
			}
		}
		break;

		case FORM:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("form", "pay_code", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.FormColumns.CONTENT_URI, rowId);
			}
		}
		break;
		
		case LINK:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("link", "pay_code", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.LinkColumns.CONTENT_URI, rowId);
			}
		}
		break;
		
		case RSA:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("rsa", "flag", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.RSAColumns.CONTENT_URI, rowId);
			}
		}
		break;
		
		case PHONE_BOOK:
		{
			ContentValues values = new ContentValues(initialValues);
			long rowId = db.insert("phonebook", "flag", values);
			if (rowId > 0) {
				result = ContentUris.withAppendedId(MyStore.PhoneBookColumns.CONTENT_URI, rowId);
			}
		}
		break;
		
		default:
			throw new UnsupportedOperationException("Invalid URI " + uri);
		}

		// notify change
		getContext().getContentResolver().notifyChange(uri, null);
		// The change notification above is sent even when the insert failed, so callers detect a
		// failed insert only by this null result.
		return result;
	}

	/**
	 * private static helper class for get sql table and where; use static
	 * instance
	 */
	private static final class GetTableAndWhereOutParameter {
		/**
		 * Set in every non-throwing branch of getTableAndWhere, so values left from an earlier
		 * call never survive into the next.
		 */
		public String table;
		/**
		 * Null means no restriction at all, which makes update or delete act on the whole table.
		 */
		public String where;
	}

	/**
	 * global static instance passed to getTableAndWhere() for output
	 * parameter return;
	 */
	static final GetTableAndWhereOutParameter sGetTableAndWhereParam = new GetTableAndWhereOutParameter();

	/**
	 * helper function for sql table and where query; writes the result into
	 * the given output parameter
	 * 
	 * @param uri
	 * @param match
	 *            - return value of URI_MATCHER.match(uri);
	 * @param userWhere
	 * @param out
	 */
	private void getTableAndWhere(Uri uri, int match, String userWhere,
			GetTableAndWhereOutParameter out) {
		// Collection codes leave this null; item codes set it to "_id = n", taking n from path
		// segment 1.
		String where = null;
		switch (match) {
		case AIRWAY:
			out.table = "airway";
			break;
		case AIRWAY_ID:
			out.table = "airway";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
		case PROVINCE:
			out.table = "province";
			break;
		case PROVINCE_ID:
			out.table = "province";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
			
		case AIR_CITY:
			out.table = "air_city";
			break;
		case AIR_CITY_ID:
			out.table = "air_city";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
			
		case HOTEL_CITY:
			out.table = "hotel_city";
			break;
		case HOTEL_CITY_ID:
			out.table = "hotel_city";
			where = "_id = " + uri.getPathSegments().get(1);
			break;

		case AIRLINE:
			out.table = "air_line";
			break;
		case AIRLINE_ID:
			out.table = "air_line";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
		
		case BANK:
			out.table = "bank";
			break;
		case BANK_ID:
			out.table = "bank";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
		
		case BANK_PRODUCT:
			out.table = "bank_product";
			break;
		case BANK_PRODUCT_ID:
			out.table = "bank_product";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
		
		case FORM:
			out.table = "form";
			break;
		case FORM_ID:
			out.table = "form";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
			
		case LINK:
			out.table = "link";
			break;
		case LINK_ID:
			out.table = "link";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
			
		case RSA:
			out.table = "rsa";
			break;
		case RSA_ID:
			out.table = "rsa";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
		
		case PHONE_BOOK:
			out.table = "phonebook";
			break;
		case PHONE_BOOK_ID:
			out.table = "phonebook";
			where = "_id = " + uri.getPathSegments().get(1);
			break;
			
		default:
			// The exception propagates out of update or delete; because it is thrown before the
			// assignments at the end, the out fields keep their previous values.
			throw new UnsupportedOperationException(
					"Unknown or unsupported URL: " + uri.toString());
		}

		// Build the final where clause.
		if (!TextUtils.isEmpty(userWhere)) {
			// With both parts present the caller's clause is parenthesized: "_id = 4" and "a = ?
			// OR b = ?" become "_id = 4 AND (a = ? OR b = ?)", so an OR in the caller's clause
			// cannot widen the match beyond row 4.
			if (!TextUtils.isEmpty(where)) {
				out.where = new StringBuilder(where).append(" AND (")
						.append(userWhere).append(")").toString();
			} else {
				// Collection URI with a caller clause: the caller's text is used unchanged.
				out.where = userWhere;
			}
		} else {
			// No caller clause: the result is either the id restriction or null, the latter
			// meaning every row of the table.
			out.where = where;
		}
	}
}

/*
 * Declares the content-provider contract for the app's local tables: one nested class per table.
 * Each nested class implements BaseColumns, so it inherits the _ID and _COUNT column names
 * alongside its own column-name strings. Every nested class also pairs a directory MIME type and a
 * single-item MIME type with a content URI. That URI is built once, at class initialization, from
 * the shared CONTENT_AUTHORITY_SLASH prefix plus a table segment. Callers use CONTENT_URI to
 * address a table and the column constants as keys in projections, selections and ContentValues,
 * so the string values, not the constant names, are what must match the stored schema.
 */
package com.telvirex.sdsj.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class MyStore {
    private static final String CONTENT_AUTHORITY_SLASH = "content://" + "com.telvirex" + "/";
    /**
     * Holds the same host string as the prefix above but as a separate literal, so both must
     * change together for the URIs to keep naming this authority.
     */
    public static final String AUTHORITY = "com.telvirex";

    //航线
    public static final class AirLineColumns implements BaseColumns{
        /**
         * The dir type describes a cursor over many rows and the item type a cursor over one row,
         * following Android's vnd.android.cursor.dir and vnd.android.cursor.item prefixes; every
         * nested class repeats this pair with its own suffix.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/air_line";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/air_line";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "air_line");
        public static final String FROM_CITY = "from_city";
        public static final String TO_CITY = "to_city";
    }
      
    // 银行表   
    public static final class BankColumns implements BaseColumns { 
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/bank";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/bank";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "bank");
        /**
         * The bank_code, bank_name and bank_image strings recur in LinkColumns, and bank_code and
         * pay_code also appear in FormColumns and BankProductColumns; each class holds its own
         * copy, so renaming a value here leaves the other classes on the old string.
         */
        public static final String BANK_CODE = "bank_code";
        public static final String BANK_IMAGE = "bank_image";
        public static final String BANK_NAME = "bank_name";
        public static final String PAY_TYPE = "pay_type"; 
    }  
      
    // 链接表   
    public static final class LinkColumns implements BaseColumns {   
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/link";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/link";   
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "link");   
        public static final String BANK_CODE = "bank_code";   
        public static final String BANK_NAME = "bank_name";   
        public static final String BANK_IMAGE = "bank_image";   
        public static final String PAY_CODE = "pay_code";   
    }   
      
    // 支付产品表   
    public static final class BankProductColumns implements BaseColumns {   
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/bank_product";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/bank_product";   
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "bank_product");   
        public static final String PAY_CODE = "pay_code";   
        public static final String PAY_NAME = "pay_name";  
        public static final String PAY_STATUS = "pay_status";  
    }   
      
    // 表单表   
    public static final class FormColumns implements BaseColumns { 
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/form";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/form";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "form");   
        /**
         * Combines the bank_code and pay_code strings used by other tables with the field_*
         * columns below; the formats of their values are set wherever rows are written, not here.
         */
        public static final String BANK_CODE = "bank_code";  
        public static final String PAY_CODE = "pay_code";   
        public static final String FIELD_NAME = "field_name"; 
        public static final String FIELD_SEQUENCE = "field_sequence";   
        public static final String FIELD_TYPE = "field_type"; 
        public static final String FIELD_MASK = "field_mask";   
        public static final String FIELD_IS_NULL = "field_is_null"; 
        public static final String FIELD_LENGTH = "field_length";   
    }   
    //RSA表
    public static final class RSAColumns implements BaseColumns{
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/rsa";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/rsa";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "rsa");
        public static final String RSA_E = "rsa_e";
        public static final String RSA_N = "rsa_n";
        public static final String FLAG = "flag";
    }
    //省份表
    public static final class ProvinceColumns implements BaseColumns{
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/province";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/province";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "province");
        public static final String PROVINCE_CODE = "province_code";
        public static final String PROVINCE_NAME = "province_name";
    }
    //机票城市表
    public static final class AirCityColumns implements BaseColumns{
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/air_city";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/air_city";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "air_city");
        /**
         * AirCityColumns and HotelCityColumns declare the same seven column strings and differ
         * only in URI and MIME suffix, so code reading one column set can read the other.
         */
        public static final String PROVINCE_CODE = "province_code";
        public static final String CITY_CODE = "city_code";
        public static final String CITY_NAME = "city_name";
        /**
         * The stored column name is "short_pingying" (and "whole_pingying" below), spelled
         * differently from the constant name; raw SQL must use the string value.
         */
        public static final String SHORT_PINYING = "short_pingying";
        public static final String WHOLE_PINYING = "whole_pingying";
        public static final String IS_HOT = "is_hot";
        public static final String ZONE_CODE = "zone_code";
    }
    //酒店城市表
    public static final class HotelCityColumns implements BaseColumns{
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/hotel_city";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/hotel_city";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "hotel_city");
        public static final String PROVINCE_CODE = "province_code";
        public static final String CITY_CODE = "city_code";
        public static final String CITY_NAME = "city_name";
        public static final String SHORT_PINYING = "short_pingying";
        public static final String WHOLE_PINYING = "whole_pingying";
        public static final String IS_HOT = "is_hot";
        public static final String ZONE_CODE = "zone_code";
    }
    //电话号簿
    public static final class PhoneBookColumns implements BaseColumns{
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/phonebook";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/phonebook";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "phonebook");
        /**
         * book_id is a column separate from the _ID inherited from BaseColumns; nothing here ties
         * the two together.
         */
        public static final String BOOK_ID = "book_id";
        public static final String NAME = "name";
        public static final String ID_TYPE = "id_type";
        public static final String ID_NUMBER = "id_number";
        public static final String MOBILE = "mobile";
    }
    //航空公司表
    public static final class AirwayColumns implements BaseColumns{
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/airway";   
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/airway";
        public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "airway");
        /**
         * Airway rows also carry the inherited _ID column, since BaseColumns supplies it to each
         * nested class.
         */
        public static final String AIRWAY_CODE = "airway_code";
        public static final String AIRWAY_NAME = "airway_name";
        public static final String AIRWAY_SHORT_NAME = "airway_short_name";
    }
}

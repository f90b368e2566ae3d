/*
 * Saves the app's flight, payment, member and lookup lists as pipe-delimited text files in the
 * app's private files directory, one record per line with a closing "end" column, and rebuilds the
 * lists from those files. Each write method replaces its whole file with the list it is given. The
 * matching read method splits each line on "|" and maps columns back by position, so a writer and
 * its reader must keep the same column order. Every read and write catches and prints its own
 * failures, and a reader then returns whatever it had built so far. Two EditText watchers insert
 * spaces or a slash into typed text, and helpers read a bundled location table and decode an image
 * from external storage.
 */
package com.telvirex.sdsj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.AirCraft;
import com.telvirex.sdsj.entity.AirLineInfo;
import com.telvirex.sdsj.entity.AirwayInfo;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.entity.FormInfo;
import com.telvirex.sdsj.entity.InsuranceInfo;
import com.telvirex.sdsj.entity.LocationInfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PayChannel;
import com.telvirex.sdsj.entity.PayChannelLink;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.PaymentAddress;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.entity.SaveCardInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Every member is static and the class keeps no instance state; the only mutable state lives in
 * the anonymous watchers that the two formatting methods create.
 */
public class FileTools {
	
	/**
	 * Each constant is a bare file name that openFileOutput and openFileInput resolve against the
	 * context's private files directory; renaming one leaves any file saved under the old name in
	 * place, and no reader will find it.
	 */
	public static final String AIRWAY = "airway";
	public static final String AIRCITY = "aircity";
	public static final String AIRLINE = "airline";
	public static final String BANK = "bank";
	public static final String PAYTYPE = "paytype";
	public static final String FORM = "form";
	public static final String RSA = "rsa";
	public static final String INSURANCE = "insurance";
	public static final String PAYCHANNEL = "paychannel";
	public static final String PAYCHANNELLINK = "paychannellink";
	public static final String AIRCRAFT = "aircraft";
	public static final String MEMBERINFO = "memberinfo";
	public static final String MEMBERCARD = "membercard";
	public static final String  ADDRESS ="address";
	public static final String  PHONEBOOK ="phonebook";
	public static final String  FLIGHTORDER ="flightorder";
	public static final String  FLIGHTREMEMBER ="flightremember";
	public static final String  CONNPEO ="connpeo";
	
	/**
	 * Holds all 18 file names so deleteFile can remove them in one pass; a file constant left out
	 * of this array survives a deleteFile call.
	 */
	public static final String [] files={AIRWAY,AIRCITY,AIRLINE,BANK,PAYTYPE,FORM,
			         RSA,INSURANCE,PAYCHANNEL,PAYCHANNELLINK,AIRCRAFT,MEMBERINFO,MEMBERCARD,
			         ADDRESS,PHONEBOOK,FLIGHTORDER,FLIGHTREMEMBER,CONNPEO
			         };
	
	/**
	 * Removes each listed file that exists and skips the rest. The boolean returned by delete is
	 * not checked, so the caller cannot tell which files were actually removed.
	 */
	public static void deleteFile(Context context){
		int num=files.length;
		for(int i=0;i<num;i++){
			// java.io.File normalizes the doubled separator, so this names the same file that
			// openFileOutput creates for the bare name.
			File fl = new File(context.getFilesDir() + "//"+files[i]);
	        if (fl.exists()) {
	        	fl.delete();
	        }
		};
	}
	
	/**
	 * Attaches a watcher that regroups the field's text into blocks of four characters separated
	 * by spaces. The three callbacks share state: beforeTextChanged takes a snapshot of the old
	 * text, onTextChanged copies the new text and decides whether to reformat, and
	 * afterTextChanged rewrites the field and moves the cursor. Example: typing a fifth digit into
	 * "1234" gives "12345", which is rewritten as "1234 5" with the cursor placed after the 5.
	 */
	static public void bankCardNumAddSpace(EditText mEditText){
		mEditText.addTextChangedListener(new TextWatcher() {
			
				// Old length from beforeTextChanged and new length from onTextChanged; comparing
				// them skips edits that leave the length unchanged, such as replacing one
				// character with another.
				int beforeTextLength = 0;
				int onTextLength = 0;
				// Set when the current edit needs regrouping; it also keeps the watcher from
				// regrouping the text of its own setText call.
				boolean isChanged = false;
		
				int location = 0;// 记录光标的位置
				// 对光标的判断和位移处理
				private char[] tempChar;
				// Holds only the newest text: beforeTextChanged empties it, onTextChanged fills
				// it, and afterTextChanged strips and regroups it in place.
				private StringBuffer buffer = new StringBuffer();
				// Number of spaces in the text before the edit; it is compared with the spaces
				// present after regrouping to decide how far the cursor moves.
				int konggeNumberB = 0;
				
				// Reformats only when the length changed, the new text has at least four
				// characters, and no reformat is running. While afterTextChanged calls setText,
				// isChanged is still true, so the nested call for that setText takes the else
				// branch and clears the flag, and the nested afterTextChanged then does nothing.
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					onTextLength = s.length();
					buffer.append(s.toString());
					if(onTextLength != beforeTextLength && onTextLength  > 3  && !isChanged){
						isChanged = true;
					}else{
						isChanged = false;
					}
				}
				
				// Runs before every edit, including the one that setText triggers, so buffer and
				// the space count always describe the edit that is about to happen.
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					 beforeTextLength = s.length();
					  if(buffer.length() > 0){
						  buffer.delete( 0, buffer.length());
				      }
					  konggeNumberB = 0;
					  for(int i = 0; i < s.length(); i++){
						  if (s.charAt(i) == ' ') {
							  konggeNumberB ++ ;
						  }
					  }
				}
			
				// Removes every space from buffer, inserts spaces at indexes 4, 9, 14 and 19,
				// writes the result back and restores the cursor. Example: "123456789" becomes
				// "1234 5678 9"; a 20-digit entry becomes "1234 5678 9012 3456 7890", and digits
				// after the fourth space are not split any further.
				@Override
				public void afterTextChanged(Editable s) {
					if(isChanged){	
						// Cursor position in the text as the user left it, taken before any spaces
						// are added or removed.
						location = mEditText.getSelectionEnd();
						int index = 0;
						// A space is deleted without moving index forward, so a run of spaces is
						// removed completely; index advances only past characters that are not
						// spaces.
						while(index < buffer.length()){
							if (buffer.charAt(index) == ' ') {
								buffer.deleteCharAt(index);
							}else{
								index++;
							}
						}
						
						index = 0;
						int konggeNumberC=0;
						// Indexes are measured in the growing buffer: after a space goes in at 4,
						// the next digit sits at 5, so index 9 falls exactly four digits later.
						// The loop inserts only while index is inside the buffer, so a complete
						// group such as "12345678" gets no trailing space.
						while (index < buffer.length()) {
							if (index == 4 || index == 9||index == 14 || index == 19) {
								buffer.insert(index, ' ');
								konggeNumberC++;
							}
								index++;
						}
						
						// Moves the cursor right by the number of spaces added. Example: old text
						// "1234" has no spaces and the new "1234 5" has one, so a cursor at 5
						// moves to 6. When spaces were removed, the cursor keeps its position.
						if(konggeNumberC > konggeNumberB){
				            location += (konggeNumberC - konggeNumberB);
				        }
						
						tempChar = new char[buffer.length()];
						buffer.getChars(0, buffer.length(), tempChar, 0);	
						String str = buffer.toString();  
				        
				        // The shifted cursor can exceed the new length, for example when text was
				        // pasted, so it is clamped to the range from 0 to the text length.
				        if(location > str.length()){  
				            location = str.length();  
				        }else if(location < 0){  
				            location = 0;  
				        }  
				          
				        // setText runs this watcher's callbacks again synchronously; the guard in
				        // onTextChanged keeps that nested pass from reformatting.
				        mEditText.setText(str);  
				        Editable etable = mEditText.getText(); 

				        // Places the cursor in the text just set, at the position adjusted above.
				        Selection.setSelection(etable, location);
				        // Cleared only after the nested callbacks have returned, so the user's
				        // next edit is judged afresh.
				        isChanged = false;
					}	
				}	
		});
	}
	
	/**
	 * Uses the same three-callback scheme as bankCardNumAddSpace, but inserts a single '/' after
	 * the first two characters and starts reformatting once the text is longer than one character.
	 * Example: typing a third character into "12" gives "123", which is rewritten as "12/3" with
	 * the cursor moved from 3 to 4.
	 */
	static public void availableNumAddSpace(EditText mEditText){
		mEditText.addTextChangedListener(new TextWatcher() {
			
				int beforeTextLength = 0;
				int onTextLength = 0;
				boolean isChanged = false;
			
				int location = 0;// 记录光标的位置
				// 对光标的判断和位移处理
				private char[] tempChar;
				private StringBuffer buffer = new StringBuffer();
				int konggeNumberB = 0;
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					onTextLength = s.length();
					buffer.append(s.toString());
					// With a threshold of one, reformatting starts at the second character, one
					// keystroke before the slash position can be reached.
					if(onTextLength != beforeTextLength && onTextLength  > 1 && !isChanged){
						isChanged = true;
					}else{
						isChanged = false;
					}
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					 beforeTextLength = s.length();
					  if(buffer.length() > 0){
						  buffer.delete( 0, buffer.length());
				      }
					  konggeNumberB = 0;
					  for(int i = 0; i < s.length(); i++){
						  // Counts slashes rather than spaces; this count feeds the cursor shift
						  // in afterTextChanged.
						  if (s.charAt(i) == '/') {
							  konggeNumberB ++ ;
						  }
					  }
				}
			
				@Override
				public void afterTextChanged(Editable s) {
					if(isChanged){	
						location = mEditText.getSelectionEnd();
						int index = 0;
						while(index < buffer.length()){
							// Removes every slash, including any the user typed elsewhere, before
							// the single slash is put back.
							if (buffer.charAt(index) == '/') {
								buffer.deleteCharAt(index);
							}else{
								index++;
							}
						}
						
						index = 0;
						int konggeNumberC=0;
						// Only index 2 triggers an insert, so at most one slash appears however
						// long the input gets; for example "122025" becomes "12/2025".
						while (index < buffer.length()) {
							if (index == 2) {
								buffer.insert(index, '/');
								konggeNumberC++;
							}
								index++;
						}
						
						// Backspacing over the slash in "12/3" gives "123", which is rewritten to
						// "12/3" again; the old and new slash counts are both 1, so the cursor
						// stays at 2, in front of the slash.
						if(konggeNumberC > konggeNumberB){
				            location += (konggeNumberC - konggeNumberB);
				        }
						
						tempChar = new char[buffer.length()];
						buffer.getChars(0, buffer.length(), tempChar, 0);	
						String str = buffer.toString();  
				        
				        if(location > str.length()){  
				            location = str.length();  
				        }else if(location < 0){  
				            location = 0;  
				        }  
				          
				        mEditText.setText(str);  
						Log.i("str", str);

				        Editable etable = mEditText.getText(); 

				        Selection.setSelection(etable, location);
				        isChanged = false;
					}	
				}	
		});
	}
	
	
	
	/**
	 * Replaces the flight-remember file with one line per entry in the form number|time|end|.
	 * Values are joined by string concatenation, so a null getter result is stored as the text
	 * "null" and read back as that text.
	 */
	public static void writeFlightRemember(Context context,ArrayList<FlightNewsInfo> fnInfos){
		try {
			// MODE_PRIVATE without MODE_APPEND truncates any existing file, so the list passed in
			// becomes the entire saved set; the same holds for every writer in this class.
			FileOutputStream fout = context.openFileOutput(FLIGHTREMEMBER, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size=fnInfos.size();
			for(int i = 0;i < size ;++i){
				FlightNewsInfo fninfo = (FlightNewsInfo) fnInfos.get(i);
				// The trailing "end" column keeps positions stable: String.split drops only
				// trailing empty strings, so an empty time still splits into ["N", "", "end"]
				// instead of a one-element array.
				bw.write(fninfo.getNumber()+"|"+fninfo.getMtime()+"|"+"end|");
				bw.newLine();
			}
			// Closing the BufferedWriter flushes the buffered lines and closes the stream beneath
			// it.
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Creates an empty file when none exists, so openFileInput succeeds and a first run returns an
	 * empty list instead of going through the catch. Column 0 becomes the number and column 1 the
	 * time; the end marker is ignored.
	 */
	public static ArrayList<FlightNewsInfo> readFlightRemember(Context context){
		ArrayList<FlightNewsInfo> fninfos = new ArrayList<FlightNewsInfo>();
		try {
			File fl = new File(context.getFilesDir() + "//"+FLIGHTREMEMBER);
	        if (!fl.exists()) {
	        	fl.createNewFile();
	        }
			FileInputStream fin = context.openFileInput(FLIGHTREMEMBER);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				// "|" is a regex metacharacter and must be escaped; an unescaped pattern would
				// match the empty string and split between every character.
				String[] arrary = line.split("\\|");
				if(arrary!=null){
					FlightNewsInfo fninfo = new FlightNewsInfo();
					fninfo.setNumber(arrary[0]);
					fninfo.setMtime(arrary[1]);
					fninfos.add(fninfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return fninfos;		
	}
	
	
	/**
	 * Saves each address as name, mobile, address and mark plus the end column, overwriting the
	 * previous address file. Nothing is escaped, so a "|" or a line break inside a value would
	 * move or split the columns on reading.
	 */
	public static void writeAddress(Context context,ArrayList<PaymentAddress> address){
		try {
			FileOutputStream fout = context.openFileOutput(ADDRESS, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size=address.size();
			for(int i = 0;i < size ;++i){
				PaymentAddress payment = (PaymentAddress) address.get(i);
				bw.write(payment.getName()+"|"+payment.getMoblie()+"|"+payment.getAddress()+"|"+payment.getMark()+"|"+"end|");
				bw.newLine();
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Like readFlightRemember, creates an empty file when none exists, then maps columns 0 to 3
	 * back in the order writeAddress wrote them.
	 */
	public static ArrayList<PaymentAddress> readAddress(Context context){
		ArrayList<PaymentAddress> address = new ArrayList<PaymentAddress>();
		try {
			File fl = new File(context.getFilesDir() + "//"+ADDRESS);
	        if (!fl.exists()) {
	        	fl.createNewFile();
	        }
			FileInputStream fin = context.openFileInput(ADDRESS);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] arrary = line.split("\\|");
				if(arrary!=null){
					PaymentAddress payment = new PaymentAddress();
					payment.setName(arrary[0]);
					payment.setMoblie(arrary[1]);
					payment.setAddress(arrary[2]);
					payment.setMark(arrary[3]);
					address.add(payment);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return address;		
	}
	
	/**
	 * Writes code, short name and name for each airway; every line splits into four columns
	 * including end, which meets the reader's three-column minimum.
	 */
	public static void writeAirwayFileData(Context context,ArrayList<AirwayInfo> airwayInfos){
		try {
			FileOutputStream fout = context.openFileOutput(AIRWAY, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = airwayInfos.size();
			for(int i = 0 ; i < size ; ++i){
				AirwayInfo airwayInfo = airwayInfos.get(i);
				bw.write(airwayInfo.getCode() + "|" + airwayInfo.getsName() + "|" + airwayInfo.getName() +"|end|");
				bw.newLine();				
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * No file is created here: when the airway file is absent, openFileInput throws
	 * FileNotFoundException, the catch prints it, and an empty list is returned. Lines with fewer
	 * than three columns are skipped without stopping the read.
	 */
	public static ArrayList<AirwayInfo> readAirwayFileData(Context context){
		ArrayList<AirwayInfo> airwayInfos = new ArrayList<AirwayInfo>();
		try {
			FileInputStream fin = context.openFileInput(AIRWAY);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=3){
					AirwayInfo airwayInfo = new AirwayInfo();
					airwayInfo.setCode(array[0]);
					airwayInfo.setsName(array[1]);
					airwayInfo.setName(array[2]);
					airwayInfos.add(airwayInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return airwayInfos;		
	}
	
	/**
	 * Writes each order as a header line of 25 values plus end (26 columns), followed by one line
	 * per ticket with 52 values plus end (53 columns). The reader tells the two kinds apart only
	 * by column count, so adding or removing fields must keep headers between 26 and 29 columns
	 * and tickets at 52 or more. An order with an empty ticket list writes only its header.
	 */
	public static void writeOrderInfoFileData(Context context,ArrayList<FlightOrderInfo> flightOrderInfos){
		try {
			FileOutputStream fout = context.openFileOutput(FLIGHTORDER, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = flightOrderInfos.size();
			for(int i = 0 ; i < size ; ++i){
				FlightOrderInfo orderInfo = flightOrderInfos.get(i);
				bw.write(orderInfo.getStatusName()+"|"+orderInfo.getOrderType()+"|"+orderInfo.getStatus()+"|"
						+orderInfo.getOrderDate()+"|"+orderInfo.getPayStatus()+"|"+orderInfo.getAddress()+"|"
						+orderInfo.getBank()+"|"+orderInfo.getDelivery()+"|"+orderInfo.getDescribe()+"|"
						+orderInfo.getEndPayTime()+"|"+orderInfo.getFlag()+"|"+orderInfo.getInsuranceMONEY()
						+"|"+orderInfo.getLockStatus()+"|"+orderInfo.getMilesTotal()+"|"+orderInfo.getMobile()
						+"|"+orderInfo.getName()+"|"+orderInfo.getOrderTime()+"|"+orderInfo.getOrderId()
						+"|"+orderInfo.getPassenger()+"|"+orderInfo.getPayMoney()+"|"+orderInfo.getPostcode()
						+"|"+orderInfo.getSegments()+"|"+orderInfo.getUserId()+"|"+orderInfo.getUserType()+"|"
						+orderInfo.getOrderCode()+"|"
						+"end|");
				bw.newLine();
				// The ticket lines have to come straight after their own order's header, because
				// the reader attaches each ticket line to the most recent header.
				ArrayList<FlightTicketInfo> ticketInfos = orderInfo.getFlightTicketInfos();
				for(int j = 0 ; j < ticketInfos.size() ; ++j){
					FlightTicketInfo tInfo = ticketInfos.get(j);
					// The CRLF pairs in CHGROLEDESC are replaced with "#" so the ticket stays on
					// one line for readLine; the reader turns every "#" back into CRLF, including
					// any "#" that was already in the text.
					bw.write(tInfo.getOrderCode()+"|"+tInfo.getfDate()+"|"+tInfo.geteTicketNO()+"|"+tInfo.getaFrom()
							+"|"+tInfo.getaTo()+"|"+tInfo.getfNumber()+"|"+tInfo.getPlaneType()+"|"
							+tInfo.getfTime()+"|"+tInfo.gettTime()+"|"+tInfo.getSeatName()+"|"
							+tInfo.getFare()+"|"+tInfo.getFuelTax()+"|"+tInfo.getAirportTax()+"|"
							+tInfo.getPayMoney()+"|"+tInfo.getfMoney()+"|"+tInfo.getCHGROLEDESC().replaceAll("\r\n","#")
							+"|"+tInfo.getGuestName()+"|"+tInfo.getGuestMobile()+"|"+tInfo.getGuestIdType()+"|"
							+tInfo.getGuestIdNumber()+"|"+tInfo.getAddress()+"|"+tInfo.getaFromTerm()+"|"
							+tInfo.getAirName()+"|"+tInfo.getAirPLCY()+"|"+tInfo.getAirways()+"|"
							+tInfo.getaToTerm()+"|"+tInfo.getBuyInsuranceStatus()+"|"+tInfo.getChangeType()+"|"
							+tInfo.getCstatus()+"|"+tInfo.getDelivery()+"|"+tInfo.getDiscount()+"|"+tInfo.getEndPayTime()+"|"
							+tInfo.getVendorPLCY()+"|"+tInfo.getUserName()+"|"+tInfo.getUserId()+"|"+tInfo.getTICType()+"|"
							+tInfo.getTicketId()+"|"+tInfo.getStop()+"|"+tInfo.getStatus()+"|"+tInfo.getStandardPrice()+"|"
							+tInfo.getSID()+"|"+tInfo.getReceiver()+"|"+tInfo.getPostCode()+"|"+tInfo.getPNR()+"|"
							+tInfo.getPayStatus()+"|"+tInfo.getOrderTime()+"|"+tInfo.getOrderId()+"|"+tInfo.getOrderDate()+"|"
							+tInfo.getMobile()+"|"+tInfo.getMiles()+"|"+tInfo.getMeal()+"|"+tInfo.getSeatCode()+"|"+"end|");
					bw.newLine();
				}		
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Rebuilds orders from the header and ticket lines written by writeOrderInfoFileData.
	 * orderInfo and ticketInfos hold the order being assembled: a header line saves the previous
	 * order and starts a new one, ticket lines are added to the current list, and the last order
	 * is saved after the loop. Example: lines H1, T1, T2, H2, T3 give two orders, with tickets
	 * [T1, T2] and [T3].
	 */
	public static ArrayList<FlightOrderInfo> readOrderInfoFileData(Context context){
		ArrayList<FlightOrderInfo> flightOrderInfos = new ArrayList<FlightOrderInfo>();
		FlightOrderInfo orderInfo = new FlightOrderInfo();
		try {
			FileInputStream fin = context.openFileInput(FLIGHTORDER);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			// 1 until the first header has been read, then 2, meaning an order is in progress and
			// must be saved before the next header replaces it.
			int i =1;
			ArrayList<FlightTicketInfo> ticketInfos = new ArrayList<FlightTicketInfo>();
			while ((line = br.readLine()) != null) {
				String[] array = line.split("\\|");
				// A header splits into 26 columns and a ticket into 53, so the 26-to-29 range and
				// the 52-or-more test never match the same line; lines of any other width are
				// ignored.
				if(array!=null&&array.length>=26&&array.length<30){
					// The first header has no earlier order to save, so only later headers store
					// the pending order and reset both holders.
					if(i!=1){
						orderInfo.setFlightTicketInfos(ticketInfos);
						flightOrderInfos.add(orderInfo);
						orderInfo = new FlightOrderInfo();
						ticketInfos = new ArrayList<FlightTicketInfo>();
					}
					i=2;
					
					orderInfo.setStatusName(array[0]);;
					orderInfo.setOrderType(array[1]);;
					orderInfo.setStatus(array[2]);;
					orderInfo.setOrderDate(array[3]);;
					orderInfo.setPayStatus(array[4]);;
					orderInfo.setAddress(array[5]);;
					orderInfo.setBank(array[6]);;
					orderInfo.setDelivery(array[7]);;
					orderInfo.setDescribe(array[8]);;
					orderInfo.setEndPayTime(array[9]);;
					orderInfo.setFlag(array[10]);;
					orderInfo.setInsuranceMONEY(array[11]);;
					orderInfo.setLockStatus(array[12]);;
					orderInfo.setMilesTotal(array[13]);;
					orderInfo.setMobile(array[14]);;
					orderInfo.setName(array[15]);;
					orderInfo.setOrderTime(array[16]);;
					orderInfo.setOrderId(array[17]);;
					orderInfo.setPassenger(array[18]);;
					orderInfo.setPayMoney(array[19]);;
					orderInfo.setPostcode(array[20]);;
					orderInfo.setSegments(array[21]);;
					orderInfo.setUserId(array[22]);;
					orderInfo.setUserType(array[23]);;
					orderInfo.setOrderCode(array[24]);;
				}else if(array!=null&&array.length>=52){	
					FlightTicketInfo tInfo = new FlightTicketInfo();
					tInfo.setOrderCode(array[0]);;
					tInfo.setfDate(array[1]);;
					tInfo.seteTicketNO(array[2]);;
					tInfo.setaFrom(array[3]);;
					tInfo.setaTo(array[4]);;
					tInfo.setfNumber(array[5]);;
					tInfo.setPlaneType(array[6]);;
					tInfo.setfTime(array[7]);;
					tInfo.settTime(array[8]);;
					tInfo.setSeatName(array[9]);;
					tInfo.setFare(array[10]);;
					tInfo.setFuelTax(array[11]);;
					tInfo.setAirportTax(array[12]);;
					tInfo.setPayMoney(array[13]);;
					tInfo.setfMoney(array[14]);;
					tInfo.setCHGROLEDESC(array[15].replaceAll("#","\r\n"));;
					tInfo.setGuestName(array[16]);;
					tInfo.setGuestMobile(array[17]);;
					tInfo.setGuestIdType(array[18]);;
					tInfo.setGuestIdNumber(array[19]);;
					tInfo.setAddress(array[20]);;
					tInfo.setaFromTerm(array[21]);;
					tInfo.setAirName(array[22]);;
					tInfo.setAirPLCY(array[23]);;
					tInfo.setAirways(array[24]);;
					tInfo.setaToTerm(array[25]);;
					tInfo.setBuyInsuranceStatus(array[26]);;
					tInfo.setChangeType(array[27]);;
					tInfo.setCstatus(array[28]);;
					tInfo.setDelivery(array[29]);;
					tInfo.setDiscount(array[30]);;
					tInfo.setEndPayTime(array[31]);;
					tInfo.setVendorPLCY(array[32]);;
					tInfo.setUserName(array[33]);;
					tInfo.setUserId(array[34]);;
					tInfo.setTICType(array[35]);;
					tInfo.setTicketId(array[36]);;
					tInfo.setStop(array[37]);;
					tInfo.setStatus(array[38]);;
					tInfo.setStandardPrice(array[39]);;
					tInfo.setSID(array[40]);;
					tInfo.setReceiver(array[41]);;
					tInfo.setPostCode(array[42]);;
					tInfo.setPNR(array[43]);;
					tInfo.setPayStatus(array[44]);;
					tInfo.setOrderTime(array[45]);;
					tInfo.setOrderId(array[46]);;
					tInfo.setOrderDate(array[47]);;
					tInfo.setMobile(array[48]);;
					tInfo.setMiles(array[49]);;
					tInfo.setMeal(array[50]);;
					tInfo.setSeatCode(array[51]);;
					ticketInfos.add(tInfo);					
				}
			}
			// Saves the final order, which has no following header to trigger the save inside the
			// loop.
			orderInfo.setFlightTicketInfos(ticketInfos);
			flightOrderInfos.add(orderInfo);
			
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return flightOrderInfos;		
	}
	
	/**
	 * Writes nine city values plus end on each line, in the column order that readAirCityFileData
	 * maps back by indexes 0 to 8.
	 */
	public static void writeAirCityFileData(Context context,ArrayList<AirCityInfo> airCityInfos){
		try {
			FileOutputStream fout = context.openFileOutput(AIRCITY, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = airCityInfos.size();
			for(int i = 0 ; i < size ; ++i){
				AirCityInfo airCityInfo = airCityInfos.get(i);
				bw.write( 
						airCityInfo.getCode()+"|" +
			    		airCityInfo.getCity()+"|" + 
			    		airCityInfo.getpCode()+"|" +
			    		airCityInfo.getQuanPing()+"|" +
			    		airCityInfo.getJianPin()+"|" +
			    		airCityInfo.getAreaCode()+"|" +
			    		airCityInfo.getLatitude()+"|" +
			    		airCityInfo.getLongtitute()+"|" +
			    		airCityInfo.getIsHot() + "|" +
			    		"end|");
				bw.newLine();
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Skips lines with fewer than nine columns; latitude and longitude come back as the strings
	 * that were written, with no numeric parsing.
	 */
	public static ArrayList<AirCityInfo> readAirCityFileData(Context context){
		ArrayList<AirCityInfo> airCityInfos = new ArrayList<AirCityInfo>();
		try {
			FileInputStream fin = context.openFileInput(AIRCITY);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=9){
					AirCityInfo airCityInfo = new AirCityInfo();
					airCityInfo.setCode(array[0]);
					airCityInfo.setCity(array[1]);
					airCityInfo.setpCode(array[2]);
					airCityInfo.setQuanPing(array[3]);
					airCityInfo.setJianPin(array[4]);
					airCityInfo.setAreaCode(array[5]);
					airCityInfo.setLatitude(array[6]);
					airCityInfo.setLongtitute(array[7]);
					airCityInfo.setIsHot(array[8]);
					airCityInfos.add(airCityInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return airCityInfos;		
	}
	
	/**
	 * One line per from-city and to-city pair, overwriting the whole airline file.
	 */
	public static void writeAirLineFileData(Context context,ArrayList<AirLineInfo> airLineInfos){
		try {
			FileOutputStream fout = context.openFileOutput(AIRLINE, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = airLineInfos.size();
			for(int i = 0 ; i < size ; ++i){
				AirLineInfo airLineInfo = airLineInfos.get(i);
				bw.write( airLineInfo.getFromCity()+"|" +
			    		airLineInfo.getToCity()+"|" +
			    		"end|");
				bw.newLine();
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Lines with fewer than two columns are skipped; a missing file yields an empty list through
	 * the catch.
	 */
	public static ArrayList<AirLineInfo> readAirLineFileData(Context context){
		ArrayList<AirLineInfo> airLineInfos = new ArrayList<AirLineInfo>();
		try {
			FileInputStream fin = context.openFileInput(AIRLINE);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=2){
					AirLineInfo airLineInfo = new AirLineInfo();
					airLineInfo.setFromCity(array[0]);
					airLineInfo.setToCity(array[1]);
					airLineInfos.add(airLineInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return airLineInfos;		
	}
	
	/**
	 * Saves bank code, name, pay type and image value for each bank, replacing the bank file.
	 */
	public static void writeBankFileData(Context context,ArrayList<BankInfo> bankInfos){
		try {
			FileOutputStream fout = context.openFileOutput(BANK, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = bankInfos.size();
			for(int i = 0 ; i < size ; ++i){
				BankInfo bankInfo = bankInfos.get(i);
				bw.write( bankInfo.getBankCode()+"|" +
						bankInfo.getBankName()+"|"+
						bankInfo.getPayType()+"|"+
						bankInfo.getBankImage()+"|end|");
				bw.newLine();
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Maps columns 0 to 3 back into BankInfo and skips lines with fewer than four columns.
	 */
	public static ArrayList<BankInfo> readBankFileData(Context context){
		ArrayList<BankInfo> bankInfos = new ArrayList<BankInfo>();
		try {
			FileInputStream fin = context.openFileInput(BANK);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=4){
					BankInfo bankInfo = new BankInfo();
					bankInfo.setBankCode(array[0]);
					bankInfo.setBankName(array[1]);
					bankInfo.setPayType(array[2]);
					bankInfo.setBankImage(array[3]);
					bankInfos.add(bankInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return bankInfos;		
	}
	
	/**
	 * Saves pay code, name and status for each product, replacing the pay type file.
	 */
	public static void writePayTypeFileData(Context context,ArrayList<PayProduct> payProducts){
		try {
			FileOutputStream fout = context.openFileOutput(PAYTYPE, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = payProducts.size();
			for(int i = 0 ; i < size ; ++i){
				PayProduct payProduct = payProducts.get(i);
				bw.write( payProduct.getPayCode()+"|" +
				        payProduct.getPayName()+"|" +
				        payProduct.getStatus()+"|" +
				        "end|");
				bw.newLine();
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Requires three columns per line; each line written by writePayTypeFileData has four,
	 * including end.
	 */
	public static ArrayList<PayProduct> readPayTypeFileData(Context context){
		ArrayList<PayProduct> payProducts = new ArrayList<PayProduct>();
		try {
			FileInputStream fin = context.openFileInput(PAYTYPE);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=3){
					PayProduct bankInfo = new PayProduct();
					bankInfo.setPayCode(array[0]);
					bankInfo.setPayName(array[1]);
					bankInfo.setStatus(array[2]);
					payProducts.add(bankInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return payProducts;		
	}
	
	
	
	/**
	 * Flattens forms into one line per field: each line repeats the form's pay type and bank code
	 * before the field's six values, so a form with no fields leaves nothing in the file. Reading
	 * back yields flat FieldInfo entries, not FormInfo objects.
	 */
	public static void writeFormFileData(Context context,ArrayList<FormInfo> formInfos){
		try {
			FileOutputStream fout = context.openFileOutput(FORM, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = formInfos.size();
			for(int i = 0 ; i < size ; ++i){
				FormInfo formInfo = formInfos.get(i);
				ArrayList<FieldInfo> fieldInfos = formInfo.getFieldInfos();
				int fieldSize = fieldInfos.size();
				for(int j = 0 ; j < fieldSize ; ++j){
					FieldInfo fieldInfo = fieldInfos.get(j);
					bw.write( formInfo.getPayType()+"|" +
							formInfo.getBankCode()+"|"+
							fieldInfo.getFieldName()+"|"+
							fieldInfo.getFieldType()+"|"+
							fieldInfo.getFieldLength()+"|"+
							fieldInfo.getFieldMask()+"|"+
							fieldInfo.getFieldIsNull()+"|"+
							fieldInfo.getSquence()+
							"|end|");
					bw.newLine();
				}				
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Returns only the fields whose first column equals payType, in file order. Fields of one pay
	 * type written under several bank codes come back together, and each keeps its bankCode column
	 * so callers can tell them apart.
	 */
	public static ArrayList<FieldInfo> readFormFileData(Context context,String payType){
		ArrayList<FieldInfo> fieldInfos = new ArrayList<FieldInfo>();
		try {
			FileInputStream fin = context.openFileInput(FORM);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=8&&payType.equals(array[0])){
					FieldInfo fieldInfo = new FieldInfo();
					fieldInfo.setPayType(array[0]);
					fieldInfo.setBankCode(array[1]);
					fieldInfo.setFieldName(array[2]);
					fieldInfo.setFieldType(array[3]);
					fieldInfo.setFieldLength(array[4]);
					fieldInfo.setFieldMask(array[5]);
					fieldInfo.setFieldIsNull(array[6]);
					fieldInfo.setSquence(array[7]);
					fieldInfos.add(fieldInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return fieldInfos;		
	}
	
	/**
	 * Parses the same way without the pay-type filter and returns every field of every form.
	 */
	public static ArrayList<FieldInfo> readFormFileData(Context context){
		ArrayList<FieldInfo> fieldInfos = new ArrayList<FieldInfo>();
		try {
			FileInputStream fin = context.openFileInput(FORM);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=8){
					FieldInfo fieldInfo = new FieldInfo();
					fieldInfo.setPayType(array[0]);
					fieldInfo.setBankCode(array[1]);
					fieldInfo.setFieldName(array[2]);
					fieldInfo.setFieldType(array[3]);
					fieldInfo.setFieldLength(array[4]);
					fieldInfo.setFieldMask(array[5]);
					fieldInfo.setFieldIsNull(array[6]);
					fieldInfo.setSquence(array[7]);
					fieldInfos.add(fieldInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return fieldInfos;		
	}
	
	
	/**
	 * Saves the flag, E and N values of each RSAInfo, one per line, replacing the rsa file.
	 */
	public static void writeRsaFileData(Context context,ArrayList<RSAInfo> rsaInfos){
		try {
			FileOutputStream fout = context.openFileOutput(RSA, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = rsaInfos.size();
			for(int i = 0 ; i < size ; ++i){
				RSAInfo rsaInfo = rsaInfos.get(i);
				bw.write( rsaInfo.getFlag()+"|" +
						rsaInfo.getE()+"|"+
						rsaInfo.getN()+"|end|");
				bw.newLine();			
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Maps the first three columns back to flag, E and N; lines with fewer columns are skipped.
	 */
	public static ArrayList<RSAInfo> readRsaFileData(Context context){
		ArrayList<RSAInfo> rsaInfos = new ArrayList<RSAInfo>();
		try {
			FileInputStream fin = context.openFileInput(RSA);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=3){
					RSAInfo rsaInfo = new RSAInfo();
					rsaInfo.setFlag(array[0]);
					rsaInfo.setE(array[1]);
					rsaInfo.setN(array[2]);
					rsaInfos.add(rsaInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return rsaInfos;		
	}
	
	/**
	 * Stores a single insurance record as one line with no trailing newline, replacing the
	 * previous file.
	 */
	public static void writeInsuranceFileData(Context context,InsuranceInfo insuranceInfo){
		try {
			FileOutputStream fout = context.openFileOutput(INSURANCE, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			bw.write(insuranceInfo.getInsuranceAvoid()+"|" +
					insuranceInfo.getInsuranceAvoidDetail()+"|"+
					insuranceInfo.getInsuranceDescription()+"|"+
					insuranceInfo.getInsuranceDuty()+"|"+
					insuranceInfo.getInsuranceDutyDetail()+"|"+
					insuranceInfo.getInsurancePeriod()+"|"+
					insuranceInfo.getInsurancePeriodDetail()+"|end|");
			
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Every line overwrites the same object, so the last line with seven or more columns wins.
	 * When the file is missing, the object is returned without any field set by this method.
	 */
	public static InsuranceInfo readInsuranceFileData(Context context){
		InsuranceInfo insuranceInfo = new InsuranceInfo();
		try {
			FileInputStream fin = context.openFileInput(INSURANCE);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=7){
				
					insuranceInfo.setInsuranceAvoid(array[0]);
					insuranceInfo.setInsuranceAvoidDetail(array[1]);
					insuranceInfo.setInsuranceDescription(array[2]);
					insuranceInfo.setInsuranceDuty(array[3]);
					insuranceInfo.setInsuranceDutyDetail(array[4]);
					insuranceInfo.setInsurancePeriod(array[5]);
					insuranceInfo.setInsurancePeriodDetail(array[6]);
					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return insuranceInfo;		
	}
	
	/**
	 * Saves channel code and name for each pay channel, replacing the channel file.
	 */
	public static void writePayChannelFileData(Context context,ArrayList<PayChannel> payChannels){
		try {
			FileOutputStream fout = context.openFileOutput(PAYCHANNEL, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = payChannels.size();
			for(int i = 0 ; i < size ; ++i){
				PayChannel payChannel = payChannels.get(i);
				bw.write( payChannel.getChannelCode()+"|" +
						payChannel.getChannelName()+"|end|");
				bw.newLine();			
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Requires two columns per line and maps them to code and name.
	 */
	public static ArrayList<PayChannel> readPayChannelFileData(Context context){
		ArrayList<PayChannel> payChannels = new ArrayList<PayChannel>();
		try {
			FileInputStream fin = context.openFileInput(PAYCHANNEL);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=2){
					PayChannel payChannel = new PayChannel();
					payChannel.setChannelCode(array[0]);
					payChannel.setChannelName(array[1]);
					payChannels.add(payChannel);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return payChannels;		
	}
	/**
	 * Saves bank code, pay channel code and pay method for each link, replacing the link file.
	 */
	public static void writePayChannelLinkFileData(Context context,ArrayList<PayChannelLink> payChannelLinks){
		try {
			FileOutputStream fout = context.openFileOutput(PAYCHANNELLINK, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = payChannelLinks.size();
			for(int i = 0 ; i < size ; ++i){
				PayChannelLink payChannelLink = payChannelLinks.get(i);
				bw.write( payChannelLink.getBankCode()+"|" +
						payChannelLink.getPayChannelCode()+"|"+
						payChannelLink.getPayMethod()+"|end|");
				bw.newLine();			
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Maps columns 0 to 2 back in writer order; lines with fewer than three columns are skipped.
	 */
	public static ArrayList<PayChannelLink> readPayChannelLinkFileData(Context context){
		ArrayList<PayChannelLink> payChannelLinks = new ArrayList<PayChannelLink>();
		try {
			FileInputStream fin = context.openFileInput(PAYCHANNELLINK);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=3){
					PayChannelLink payChannelLink = new PayChannelLink();
					payChannelLink.setBankCode(array[0]);
					payChannelLink.setPayChannelCode(array[1]);
					payChannelLink.setPayMethod(array[2]);
					payChannelLinks.add(payChannelLink);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return payChannelLinks;		
	} 
	
	/**
	 * Writes nine aircraft values plus end, so each line splits into ten columns.
	 */
	public static void writeAirCraftFileData(Context context,ArrayList<AirCraft> airCrafts){
		try {
			FileOutputStream fout = context.openFileOutput(AIRCRAFT, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = airCrafts.size();
			for(int i = 0 ; i < size ; ++i){
				AirCraft airCraft = airCrafts.get(i);
				bw.write( airCraft.getId()+"|" +
						airCraft.getMaxSeatCount()+"|" +
						airCraft.getMinSeatCOunt()+"|" +
						airCraft.getPicturePath()+"|" +
						airCraft.getPrompt()+"|" +
						airCraft.getType()+"|" +
						airCraft.getTypeCode()+"|" +
						airCraft.getTypeName()+"|" +
						airCraft.getWebviewPath()+"|end|");
				bw.newLine();			
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Maps columns 0 to 8 back in the order writeAirCraftFileData wrote them.
	 */
	public static ArrayList<AirCraft> readAirCraftFileData(Context context){
		ArrayList<AirCraft> airCrafts = new ArrayList<AirCraft>();
		try {
			FileInputStream fin = context.openFileInput(AIRCRAFT);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>7){
					AirCraft airCraft = new AirCraft();
	        	   airCraft.setId(array[0]);
	        	   airCraft.setMaxSeatCount(array[1]);
	        	   airCraft.setMinSeatCOunt(array[2]);
	        	   airCraft.setPicturePath(array[3]);
	        	   airCraft.setPrompt(array[4]);
	        	   airCraft.setType(array[5]);
	        	   airCraft.setTypeCode(array[6]);
	        	   airCraft.setTypeName(array[7]);
	        	   airCraft.setWebviewPath(array[8]);
					airCrafts.add(airCraft);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return airCrafts;		
	}
	
	/**
	 * Writes the member profile as one line of 52 values plus end, then one line per phone book
	 * entry with id, ID number, ID type, mobile and name. This phone book layout differs from the
	 * nine-column layout of writePhoneBookFileData, so neither file can be read with the other's
	 * reader.
	 */
	public static void writeMemberInfoData(Context context, MemberInfo memberInfo){
		 try {
			FileOutputStream fout = context.openFileOutput(MEMBERINFO, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			bw.write( memberInfo.getTimeStamp()+"|" +
					memberInfo.getAuthType()+"|" +
					memberInfo.getFriendStamp()+"|" + 
					memberInfo.getUserType()+"|" +
					memberInfo.getUserId()+"|" +
					memberInfo.getPassword()+"|" +
					memberInfo.getName()+"|" +
					memberInfo.getMobile()+"|" +
					memberInfo.getIdType()+"|" +
					memberInfo.getIdNumber()+"|" +
					memberInfo.getEmail()+"|" +
					memberInfo.getMsCode()+"|" +
					memberInfo.getUserName()+"|" +
					memberInfo.getNickName()+"|" +
					memberInfo.getSex()+"|" +
					memberInfo.getPubState()+"|" +
					memberInfo.getPhone()+"|" +
					memberInfo.getBirthday()+"|" +
					memberInfo.getAddress()+"|" +
					memberInfo.getPostCode()+"|" +
					memberInfo.getUserLevel()+"|" +
					memberInfo.getUserLevelName()+"|" +
					memberInfo.getSpName()+"|" +
					memberInfo.getCity()+"|" +
					memberInfo.getImei()+"|" +
					memberInfo.getSim()+"|" +
					memberInfo.getUserKey()+"|" +
					memberInfo.getGateway()+"|" +
					memberInfo.getServerURL()+"|" +
					memberInfo.getYdsys()+"|" +
					memberInfo.getSetup()+"|" +
					memberInfo.getUserAgentId()+"|" + 
					memberInfo.getVendorType()+"|" +
					memberInfo.getVendorId()+"|" +
					memberInfo.getVendorStatus()+"|" +
					memberInfo.getIntroducer()+"|" +
					memberInfo.getParentId()+"|" +
					memberInfo.getIdIsChecked()+"|" +
					memberInfo.getMobileIsChecked()+"|" + 
					memberInfo.getEmailIsChecked()+"|" +
					memberInfo.getCompanyCode()+"|" +
					memberInfo.getCompanyName()+"|" +
					memberInfo.getStatus()+"|" +
					memberInfo.getBalType()+"|" +
					memberInfo.getBalance()+"|" +
					memberInfo.getCheckCode()+"|" +
					memberInfo.getClirsakey()+"|" +
					memberInfo.getRandomkey()+"|" +
					memberInfo.getCardType()+"|" +
					memberInfo.getMemberID()+"|" +
					memberInfo.getFfppass()+"|" +
					memberInfo.getFfpchecked()+"|end|");
			bw.newLine();
			// The phone book lines have to follow the profile line: readMemberInfoData treats the
			// first line as the profile and every later line as a phone book entry.
			ArrayList<PhoneBook> pAlist = memberInfo.getPhoneBooks();
			int size  = pAlist.size();
			for(int i = 0 ; i < size ; ++i){
				PhoneBook pb = pAlist.get(i);
				bw.write( pb.getId()+"|" +
						pb.getIdNumber()+"|"+
						pb.getIdType()+"|"+
						pb.getMobile()+"|"+
						pb.getName()+"|"+
						"end|");
				bw.newLine();	
			}
			
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes the profile from the first line and reads every remaining line as a phone book entry.
	 * The file is created when absent, so a first run reaches the empty-file branch and returns an
	 * object with every string field set to "" and every numeric field set to 0.
	 */
	public static MemberInfo readMemberInfoData(Context context){
		MemberInfo mInfo = new MemberInfo();
		ArrayList<PhoneBook> pAlist = new ArrayList<PhoneBook>();
		try {
			File fl = new File(context.getFilesDir() + "//"+MEMBERINFO);
	        if (!fl.exists()) {
	        	fl.createNewFile();
	        }
			FileInputStream fin = context.openFileInput(MEMBERINFO);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));	
			// Only the first line is read here; null means the file is empty.
			String line =br.readLine();
			if(line!=null){
				String[] array = line.split("\\|");
				// The profile line splits into 53 columns including end. idx advances once per
				// setter, so the setter order must match the getter order in writeMemberInfoData
				// exactly.
				if(array!=null&&array.length>=51){
					int idx = 0;
					mInfo.setTimeStamp(array[idx++]);
					mInfo.setAuthType(array[idx++]);
					mInfo.setFriendStamp(array[idx++]);
					mInfo.setUserType(array[idx++]);
					mInfo.setUserId(array[idx++]);
					mInfo.setPassword(array[idx++]);
					mInfo.setName(array[idx++]);
					mInfo.setMobile(array[idx++]);
					mInfo.setIdType(array[idx++]);
					mInfo.setIdNumber(array[idx++]);
		        	mInfo.setEmail(array[idx++]);
		        	mInfo.setMsCode(array[idx++]);
		        	mInfo.setUserName(array[idx++]);
		        	mInfo.setNickName(array[idx++]);
		        	// A non-numeric value throws NumberFormatException here and in the other
		        	// parseInt calls; the catch then returns mInfo with only the earlier fields
		        	// set and no phone books.
		        	mInfo.setSex(Integer.parseInt(array[idx++]));
		        	mInfo.setPubState(Integer.parseInt(array[idx++]));
		        	mInfo.setPhone(array[idx++]);
		        	mInfo.setBirthday(array[idx++]);
		        	mInfo.setAddress(array[idx++]);
		        	mInfo.setPostCode(array[idx++]);
		        	mInfo.setUserLevel(array[idx++]);
		        	mInfo.setUserLevelName(array[idx++]);
		        	mInfo.setSpName(array[idx++]);
		        	mInfo.setCity(array[idx++]);
		        	mInfo.setImei(array[idx++]);
		            mInfo.setSim(array[idx++]);
		        	mInfo.setUserKey(array[idx++]);
		        	mInfo.setGateway(array[idx++]);
		        	mInfo.setServerURL(array[idx++]);
		        	mInfo.setYdsys(array[idx++]);
		        	mInfo.setSetup(array[idx++]);
		        	mInfo.setUserAgentId(array[idx++]);
		        	mInfo.setVendorType(array[idx++]);
		        	mInfo.setVendorId(array[idx++]);
		        	mInfo.setVendorStatus(array[idx++]);
		        	mInfo.setIntroducer(array[idx++]);
		        	mInfo.setParentId(array[idx++]);
		        	mInfo.setIdIsChecked(Integer.parseInt(array[idx++]));
		        	mInfo.setMobileIsChecked(Integer.parseInt(array[idx++]));
		        	mInfo.setEmailIsChecked(Integer.parseInt(array[idx++]));
		        	mInfo.setCompanyCode(array[idx++]);
		        	mInfo.setCompanyName(array[idx++]);
		        	mInfo.setStatus(array[idx++]);
		        	mInfo.setBalType(array[idx++]);
		        	mInfo.setBalance(array[idx++]);
		        	mInfo.setCheckCode(array[idx++]);
		        	mInfo.setClirsakey(array[idx++]);
		        	mInfo.setRandomkey(array[idx++]);
		        	mInfo.setCardType(array[idx++]);
		        	mInfo.setMemberID(array[idx++]);
		        	mInfo.setFfppass(array[idx++]);
		        	mInfo.setFfpchecked(Integer.parseInt(array[idx++]));
				}
			}else{
				// Defaults for an empty file, so callers get empty strings and zeros instead of
				// unset fields.
				mInfo.setTimeStamp("");
				mInfo.setAuthType("");
				mInfo.setFriendStamp("");
				mInfo.setUserType("");
				mInfo.setUserId("");
				mInfo.setPassword("");
				mInfo.setName("");
				mInfo.setMobile("");
				mInfo.setIdType("");
				mInfo.setIdNumber("");
				mInfo.setEmail("");
				mInfo.setMsCode("");
				mInfo.setUserName("");
				mInfo.setNickName("");
				mInfo.setSex(0);
				mInfo.setPubState(0);
				mInfo.setPhone("");
				mInfo.setBirthday("");
				mInfo.setAddress("");
				mInfo.setPostCode("");
				mInfo.setUserLevel("");
				mInfo.setUserLevelName("");
				mInfo.setSpName("");
				mInfo.setCity("");
				mInfo.setImei("");
				mInfo.setSim("");
				mInfo.setUserKey("");
				mInfo.setGateway("");
				mInfo.setServerURL("");
				mInfo.setYdsys("");
				mInfo.setSetup("");
				mInfo.setUserAgentId("");
				mInfo.setVendorType("");
				mInfo.setVendorId("");
				mInfo.setVendorStatus("");
				mInfo.setIntroducer("");
				mInfo.setParentId("");
				mInfo.setIdIsChecked(0);
				mInfo.setMobileIsChecked(0);
				mInfo.setEmailIsChecked(0);
				mInfo.setCompanyCode("");
				mInfo.setCompanyName("");
				mInfo.setStatus("");
				mInfo.setBalType("");
				mInfo.setBalance("");
				mInfo.setCheckCode("");
				mInfo.setClirsakey("");
				mInfo.setRandomkey("");
				mInfo.setCardType("");
				mInfo.setMemberID("");
				mInfo.setFfppass("");
				mInfo.setFfpchecked(0);
				mInfo.setPhoneBooks(new ArrayList<PhoneBook>());
			}
			// Continues from the second line; each remaining line is treated as a phone book
			// entry.
			while((line = br.readLine()) != null){					
				PhoneBook pb = new PhoneBook(); 
				String[] array = line.split("\\|");
				// Requires five columns; a PhoneBook is created for every line but added only when
				// the line is wide enough.
				if(array!=null&&array.length>4){
					pb.setId(array[0]);
					pb.setIdNumber(array[1]);
					pb.setIdType(array[2]);
					pb.setMobile(array[3]);
					pb.setName(array[4]);
					pAlist.add(pb);
				}
			}
			// Replaces the empty list set in the defaults branch, so the result always carries the
			// list built here.
			mInfo.setPhoneBooks(pAlist);		
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return mInfo;		
	}
	
	/**
	 * Reads the bundled raw location resource as GBK text, one city per line, with code, name,
	 * latitude and longitude separated by commas. Only IOException and its subclass
	 * UnsupportedEncodingException are caught here, so other runtime exceptions leave the method.
	 */
	public static ArrayList<LocationInfo> getLocation(Context context) {
		ArrayList<LocationInfo> locationInfos = new ArrayList<LocationInfo>();
		try {
			InputStream myFile = context.getResources().openRawResource(
					R.raw.location);
			// 处理编码问题
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(myFile, "GBK"));
			String line;
			String[] location;

			LocationInfo locationInfo;
			while ((line = bufferReader.readLine()) != null) {
				// A plain comma split, so a value that contains a comma would move every later
				// column.
				location = line.split(",");
				locationInfo = new LocationInfo();
				locationInfo.setCityCode(location[0]);
				locationInfo.setCityName(location[1]);
				locationInfo.setCityLatitude(location[2]);
				locationInfo.setCityLongitude(location[3]);
				locationInfos.add(locationInfo);
			}
			bufferReader.close();
			myFile.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return locationInfos;
	}
	
	/**
	 * Saves nine card values plus end for each card, replacing the member card file.
	 */
	public static void writeMemberCardFileData(Context context,ArrayList<SaveCardInfo> saveCardInfos){
		try {
			FileOutputStream fout = context.openFileOutput(MEMBERCARD, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = saveCardInfos.size();
			for(int i = 0 ; i < size ; ++i){
				SaveCardInfo saveCardInfo = saveCardInfos.get(i);
				bw.write( saveCardInfo.getBankCode()+"|" +
						saveCardInfo.getBankName()+"|"+
						saveCardInfo.getCardInfo()+"|"+
						saveCardInfo.getPayChannel()+"|"+
						saveCardInfo.getPayType()+"|"+
						saveCardInfo.getFourNumber()+"|"+
						saveCardInfo.getName()+"|"+
						saveCardInfo.getCarNum()+"|"+
						saveCardInfo.getRsaFlag()+"|end|");
				bw.newLine();			
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Maps columns 0 to 8 back into SaveCardInfo in writer order.
	 */
	public static ArrayList<SaveCardInfo> readMemberCardFileData(Context context){
		ArrayList<SaveCardInfo> saveCardInfos = new ArrayList<SaveCardInfo>();
		try {
			FileInputStream fin = context.openFileInput(MEMBERCARD);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=7){
					SaveCardInfo saveCardInfo = new SaveCardInfo();
					saveCardInfo.setBankCode(array[0]);
					saveCardInfo.setBankName(array[1]);
					saveCardInfo.setCardInfo(array[2]);
					saveCardInfo.setPayChannel(array[3]);
					saveCardInfo.setPayType(array[4]);
					saveCardInfo.setFourNumber(array[5]);
					saveCardInfo.setName(array[6]);
					saveCardInfo.setCarNum(array[7]);
					saveCardInfo.setRsaFlag(array[8]);
					saveCardInfos.add(saveCardInfo);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return saveCardInfos;		
	}
	
	/**
	 * Writes nine phone book values per line, birthday first and phone last, replacing the phone
	 * book file.
	 */
	public static void writePhoneBookFileData(Context context,ArrayList<PhoneBook> phoneBooks){
		try {
			FileOutputStream fout = context.openFileOutput(PHONEBOOK, Context.MODE_PRIVATE);
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fout));
			int size = phoneBooks.size();
			for(int i = 0 ; i < size ; ++i){
				PhoneBook phoneBook = phoneBooks.get(i);
				bw.write( phoneBook.getBirthday() + "|" + 
						phoneBook.getEmail() + "|" + 
						phoneBook.getFax() + "|" + 
						phoneBook.getId() + "|" + 
						phoneBook.getIdNumber() + "|" + 
						phoneBook.getIdType() + "|" + 
						phoneBook.getMobile() + "|" + 
						phoneBook.getName() + "|" + 
						phoneBook.getPhone() + "|end|");
				bw.newLine();			
			}
			if (bw!=null)
				bw.close();			
			
			if (fout!=null)
		    	fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Lines with fewer than nine columns are skipped; the rest map back in writer order.
	 */
	public static ArrayList<PhoneBook> readPhoneBookFileData(Context context){
		ArrayList<PhoneBook> phoneBooks = new ArrayList<PhoneBook>();
		try {
			FileInputStream fin = context.openFileInput(PHONEBOOK);
			BufferedReader br = new BufferedReader(new InputStreamReader(fin));
			String line = null;
			while ((line = br.readLine()) != null) {			
				String[] array = line.split("\\|");
				if(array!=null&&array.length>=9){
					PhoneBook phoneBook =  new PhoneBook();
					phoneBook.setBirthday(array[0]);
					phoneBook.setEmail(array[1]);
					phoneBook.setFax(array[2]);
					phoneBook.setId(array[3]);
					phoneBook.setIdNumber(array[4]);
					phoneBook.setIdType(array[5]);
					phoneBook.setMobile(array[6]);
					phoneBook.setName(array[7]);
					phoneBook.setPhone(array[8]);
					phoneBooks.add(phoneBook);					
				}
			}
			if (br!=null)
				br.close();	
			
			if (fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return phoneBooks;		
	}
	
	/**
	 * Decodes the image named by path from the DCIM folder at the root of external storage. mkdir
	 * creates only the last level of the folder, and a missing image file is created empty.
	 * decodeStream returns null for an empty or undecodable file, so callers get null in those
	 * cases as well as on any exception.
	 */
	public static Bitmap readCaptrueFileData(Context context,String path){
		 String bPath = "";
		 Bitmap bitmap = null;
		try {
			bPath = getSDPath() + CACHE;
			Log.i("lujing",bPath);
			File file  = new File(bPath);
			if(!file.exists()){
				file.mkdir();
			}
			// path is resolved inside the DCIM folder; for example "a.jpg" becomes
			// root/DCIM/a.jpg.
			File imageFile = new File(file,path);
	        if (!imageFile.exists()) {
	        	imageFile.createNewFile();
	        }
	        FileInputStream fin = new FileInputStream(imageFile);			
	        // decodeStream reads the whole stream into a Bitmap, or returns null if the data
	        // cannot be decoded.
	        bitmap =  BitmapFactory.decodeStream(fin);	
			if(fin!=null)
				fin.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return bitmap;		
	}
	
	/**
	 * Returns the external storage root as a string when its state is MEDIA_MOUNTED.
	 */
	public static String getSDPath(){   
        File sdDir = null;  
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在  
       if(sdCardExist)   
       {                               
         sdDir = Environment.getExternalStorageDirectory();//获取根目录  
      }else{
    		  Log.e("ERROR","没有内存卡");
    	}
       return sdDir.toString();   
      
	}
	
	/**
	 * Folder name that readCaptrueFileData appends to the external storage root returned by
	 * getSDPath.
	 */
	private static final String  CACHE =  "/DCIM";  
}

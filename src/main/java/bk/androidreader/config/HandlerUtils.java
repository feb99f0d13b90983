/*
 * Pairs one shared Handler, null until assigned, with integer codes that tell messages apart. The
 * codes are written in hex, so 0x0010 is 16 and 0x0114 is 276, not the HTTP status in its note.
 * All 19 values are distinct, which a switch on them relies on.
 */
package bk.androidreader.config;

import android.os.Handler;

public class HandlerUtils {

	public static Handler handler;
	
	/** RESULT {  **/
	public static final int  GET_DATA_ERROR = 0x0010; //16
	public static final int  GET_DATA_SMILE = 0x0101;
	public static final int  GET_DATA_FINISH = 0x0001;
	public static final int  GET_DATA_OTHER = 0x0100;
	public static final int POST = 0x0111;
	public static final int POST_ERROR = 0x0112;
	public static final int POST_SECCUSS = 0x0113;
	public static final int  PARSE_DATA_ERROR = 0x0110;
	
	public static final int  PARSE_STRING_FINISH = 0x0124;
	
	/** ERROR_CONTROL  { **/
	public static final int ERROR_SERVER_501 = 0x0117; //501
	public static final int ERROR_SERVER_502 = 0x0118; //502
	public static final int ERROR_SERVER_503 = 0x0119; //503
	public static final int ERROR_SERVER_403 = 0x0115; //403
	public static final int ERROR_SERVER_404 = 0x0116; //404
	public static final int ERROR_SERVER_500 = 0x0114; //500
	
	/**
	 * 0x0120 is 288 and follows 0x0119 (281) in hex, so the numbers skip 282 to 287.
	 */
	public static final int ERROR_SERVER_400 = 0x0120; //400
	public static final int ERROR_SERVER_401 = 0x0121; //401
	

	/**GROUP ACTIVITY**/
	public static final int GROUP_MANAGE = 0x0122;
	public static final int GROUP_EXIT = 0x0123;
	/** } ERROR_CONTROL **/
	/** } RESULT **/
}

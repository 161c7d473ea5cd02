package com.example.wisekindergarten.activity.message;

/**
 * Values must stay within 0 to getViewTypeCount() - 1.
 */
public interface ChatMsgAdapter$IMsgViewType {

	//	UIMsgRecord to me
	int IMVT_COM_MSG = 0;

	//UIMsgRecord to other 
	int IMVT_TO_MSG  = 1;
	
}

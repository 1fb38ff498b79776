/*
 * Touch listener for the chat screen that hides the ll_voice panel and the soft keyboard whenever
 * it is touched.
 */
package com.brivolio.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.loltools.R;

class HideKeyboardTouchListener  implements android.view.View.OnTouchListener {
	HideKeyboardTouchListener(ChatActivity chatActivity){
		activity = chatActivity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
    {
      activity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
       
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
	    
        // Returning false leaves the event unconsumed, so the touched view still handles it, for
        // example by scrolling.
        return false;
    }
	
	final ChatActivity activity;
}

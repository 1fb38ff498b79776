package com.brivolio.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;

import com.brivolio.android.loltools.R;

/**
 * 选择大区listener
 */
class GetResultSpinnerListener implements OnItemSelectedListener {
    /**
     * The activity whose selectedIndex and areaNameEn fields this listener writes on each
     * selection.
     */
    final GetResultActivity activity;

    GetResultSpinnerListener(GetResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when an item in this view has been
     * selected. This callback is invoked only when the newly selected position
     * is different from the previously selected position or if there was no
     * selected item.
     *
     * Implementers can call getItemAtPosition(position) if they need to access the
     * data associated with the selected item.
     *
     * @param parent The AdapterView where the selection happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 获取用户所选择的大区
        activity.selectedIndex = position;
        // position indexes areaNames directly, so the spinner's adapter must list the same entries
        // in the same order, or this picks the wrong name or throws.
        activity.areaNameEn = activity.areaNames[position];
        // 隐藏输入法
        final EditText et = (EditText) activity.findViewById(R.id.edit_text);
        // Choosing an area closes the soft keyboard through the edit text's window token, so input
        // left open in R.id.edit_text goes away.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Callback method to be invoked when the selection disappears from this
     * view. The selection can disappear for instance when touch is activated
     * or when the adapter becomes empty.
     *
     * @param parent The AdapterView that now contains no selected item.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}

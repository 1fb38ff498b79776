package com.brivolio.activity;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final BindSpinnerHandler handler;

    SpinnerItemSelectedListener(BindSpinnerHandler handler) {
        this.handler = handler;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // regionCodes must be in the same order as the spinner's items; a shorter array throws here.
        this.handler.activity.selectedValue = this.handler.activity.regionCodes[position];
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
